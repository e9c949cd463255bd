// Stand-in for the state-detection SDK's SeatItem model (obfuscated package am): one state row with its setting button.
package am;

public class SeatItem {
    public static class Item {
        private String id;
        private String title;
        private String content;
        private Button button;

        public Item(String id, String title, String content, Button button) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.button = button;
        }

        public String getId() { return id; }
        public String seatId() { return id; }
        public String getTitle() { return title; }
        public String title() { return title; }
        public String getContent() { return content; }
        public String content() { return content; }
        public Button getButton() { return button; }
        public Button button() { return button; }
    }

    public static class Button {
        private final String text;

        public Button(String text) { this.text = text; }

        public String getText() { return text; }
        public String text() { return text; }
    }
}
