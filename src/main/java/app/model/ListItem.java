/*
 * Holds one list entry: content text, two date strings, a seen flag, and five button texts and
 * five urls that are numbered one to five. The url getters are named getLink and getLink2 through
 * getLink5, so the first one has no digit while its setter is setUrl1. Other getters also rename
 * their fields: getDate reads datePersian, getRelativeTime reads datePersianRelative and isRead
 * reads seen.
 */
package app.model;

public class ListItem {
    private String content;
    /**
     * The two date fields are separate strings set on their own, and neither is derived from the
     * other.
     */
    private String datePersian;
    /**
     * Defaults to false, so an entry reads as unread until setSeen(true) is called.
     */
    private boolean seen;
    private String datePersianRelative;
    /**
     * A button text or url that was never set stays null, and nothing here pairs a text with its
     * url or checks that both are present.
     */
    private String button1Text;
    private String button2Text;
    private String button3Text;
    private String button4Text;
    private String button5Text;
    private String url1;
    private String url2;
    private String url3;
    private String url4;
    private String url5;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return datePersian;
    }

    public void setDatePersian(String datePersian) {
        this.datePersian = datePersian;
    }

    public boolean isRead() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public String getRelativeTime() {
        return datePersianRelative;
    }

    public void setDatePersianRelative(String datePersianRelative) {
        this.datePersianRelative = datePersianRelative;
    }

    public String getButton1Text() {
        return button1Text;
    }

    public void setButton1Text(String button1Text) {
        this.button1Text = button1Text;
    }

    public String getButton2Text() {
        return button2Text;
    }

    public void setButton2Text(String button2Text) {
        this.button2Text = button2Text;
    }

    public String getButton3Text() {
        return button3Text;
    }

    public void setButton3Text(String button3Text) {
        this.button3Text = button3Text;
    }

    public String getButton4Text() {
        return button4Text;
    }

    public void setButton4Text(String button4Text) {
        this.button4Text = button4Text;
    }

    public String getButton5Text() {
        return button5Text;
    }

    public void setButton5Text(String button5Text) {
        this.button5Text = button5Text;
    }

    /**
     * Returns url1, which is set through setUrl1.
     */
    public String getLink() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    /**
     * getLink2 through getLink5 each return the url field with the same digit.
     */
    public String getLink2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getLink3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public String getLink4() {
        return url4;
    }

    public void setUrl4(String url4) {
        this.url4 = url4;
    }

    public String getLink5() {
        return url5;
    }

    public void setUrl5(String url5) {
        this.url5 = url5;
    }
}
