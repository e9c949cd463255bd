// Stand-in for the state-detection SDK's SeatItem model: one state row (type, title, content, optional button).
package model;

public class SeatItem {
    public static class Item {
        private String type;
        private String title;
        private String content;
        private Button button;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public Button getButton() { return button; }
        public void setButton(Button button) { this.button = button; }
    }

    public static class Button {
        private String text;
        private String url;

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
