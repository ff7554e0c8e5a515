/*
 * A support ticket record; getCreatedDate and getStatus return datePersian and statusPersian, so
 * the getter names differ from the setter names.
 */
package app.model;

public class Ticket {
    private String title;
    private String category;
    private String content;
    private String datePersian;
    /**
     * Has a setter but no getter, so the relative date is stored yet never read back here.
     */
    private String datePersianRelative;
    private String statusPersian;
    private String id;
    /**
     * statusCode and the status text are set separately, and nothing here keeps them in step.
     */
    private int statusCode;
    /**
     * Holds whatever string its setter gets; null means none was set.
     */
    private String voice;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedDate() {
        return datePersian;
    }

    public void setDatePersian(String datePersian) {
        this.datePersian = datePersian;
    }

    public void setDatePersianRelative(String datePersianRelative) {
        this.datePersianRelative = datePersianRelative;
    }

    public String getStatus() {
        return statusPersian;
    }

    public void setStatusPersian(String statusPersian) {
        this.statusPersian = statusPersian;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
