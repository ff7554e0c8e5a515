/*
 * One reply in a ticket thread, linked to its ticket only by the ticketId string.
 */
package app.model;

public class TicketAnswer {
    private String adminName;
    /**
     * Read through isUserAnswer and written through setIsUser; it stays false until set.
     */
    private boolean isUser;
    private String answer;
    private String time;
    private String ticketId;
    private String voice;

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public boolean isUserAnswer() {
        return isUser;
    }

    public void setIsUser(boolean isUser) {
        this.isUser = isUser;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
