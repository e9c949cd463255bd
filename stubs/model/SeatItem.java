// Stand-in for the state-detection SDK's SeatItem model: one state row (type, title, content, optional
// button; offline rows also carry a recommended location, its distance and a start-off button).
package model;

import java.util.List;

public class SeatItem {
    public static class Item {
        private String id;
        private String type;
        private String title;
        private String content;
        private Button button;
        private Button startOffButton;
        private String distance;
        private Location location;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public Button getButton() { return button; }
        public void setButton(Button button) { this.button = button; }
        public Button getStartOffButton() { return startOffButton; }
        public void setStartOffButton(Button startOffButton) { this.startOffButton = startOffButton; }
        public String getDistance() { return distance; }
        public void setDistance(String distance) { this.distance = distance; }
        public Location getLocation() { return location; }
        public void setLocation(Location location) { this.location = location; }

        public static class Location {
            public double lat;
            public double lng;
            public String address;
            public String title;
            public String tip;
            public String iconUrl;
            public List<ExtInfo> extInfoList;
            public List<Label> recommendLabels;

            public static class ExtInfo {
                public String text;
                public String highlightText;
                public String highlightColor;
                public String bubbleText;
                public String iconUrl;
            }

            public static class Label {
                public String text;
                public String textColor;
                public String backgroundColor;
            }
        }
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
