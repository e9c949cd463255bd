// Stand-in for the state-detection SDK's SeatItem model (items variant): one state row (id, title, content, optional button with link).
package items;

public class SeatItem {
    public static class Item {
        private String id;
        private String title;
        private String content;
        private Button button;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public Button getButton() { return button; }
        public void setButton(Button button) { this.button = button; }
    }

    public static class Button {
        private String text;
        private String link;

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }
}
