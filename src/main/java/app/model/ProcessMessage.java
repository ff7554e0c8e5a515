/*
 * A text paired with a color string, both stored as given; nothing here checks the color's format.
 */
package app.model;

public class ProcessMessage {
    private String text;
    private String color;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
