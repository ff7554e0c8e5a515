/*
 * A withdrawal record shown as a card: its getters are named for what the card shows, so
 * getStatusText, getDate, getType and getTrackingCode return statusPersian, persianInsertedOn,
 * typePersian and track.
 */
package app.model;

public class Payment {
    private int statusCode;
    private String statusPersian;
    private String amount;
    private String persianInsertedOn;
    private String typePersian;
    private String detail;
    private String track;
    /**
     * Written by both setCardSide and setFlipState, which only forwards to setCardSide.
     */
    private int cardSide;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusText() {
        return statusPersian;
    }

    public void setStatusPersian(String statusPersian) {
        this.statusPersian = statusPersian;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return persianInsertedOn;
    }

    public void setPersianInsertedOn(String persianInsertedOn) {
        this.persianInsertedOn = persianInsertedOn;
    }

    public String getType() {
        return typePersian;
    }

    public void setTypePersian(String typePersian) {
        this.typePersian = typePersian;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTrackingCode() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public int getCardSide() {
        return cardSide;
    }

    public void setCardSide(int cardSide) {
        this.cardSide = cardSide;
    }

    public void setFlipState(int cardSide) {
        setCardSide(cardSide);
    }

    /** What the wallet search matches: the texts a withdrawal card shows. */
    @Override
    public String toString() {
        // Fields are joined with single spaces, and a null field becomes the text null, so a
        // search for that word matches records with missing values; statusCode and cardSide are
        // left out.
        return statusPersian + " " + amount + " " + persianInsertedOn + " " + typePersian + " " + detail + " " + track;
    }
}
