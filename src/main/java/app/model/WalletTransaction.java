/*
 * One wallet transaction used for display and search. Its getters are named for what a card shows,
 * so getStatusText, getType and getDate return statusPersian, inOrOutReal and persianInsertedOn.
 */
package app.model;

public class WalletTransaction {
    private int statusCode;
    private String statusPersian;
    /**
     * Has a setter but no getter; the direction shown on a card is the inOrOutReal text that
     * getType returns.
     */
    private boolean inOrOut;
    private String inOrOutReal;
    /**
     * amount and balance are kept as strings as received, so the search matches them as text and
     * never compares them as numbers.
     */
    private String amount;
    private String persianInsertedOn;
    private String balance;
    private String description;
    private String orderId;
    private String transactionId;
    /**
     * Written by both setFlipState and setState, which only forwards to setFlipState.
     */
    private int flipState;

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

    public void setInOrOut(boolean inOrOut) {
        this.inOrOut = inOrOut;
    }

    public String getType() {
        return inOrOutReal;
    }

    public void setInOrOutReal(String inOrOutReal) {
        this.inOrOutReal = inOrOutReal;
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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public int getFlipState() {
        return flipState;
    }

    public void setFlipState(int flipState) {
        this.flipState = flipState;
    }

    public void setState(int flipState) {
        setFlipState(flipState);
    }

    /** What the wallet search matches: the texts a transaction card shows. */
    @Override
    public String toString() {
        // The same join as the withdrawal record: fields are separated by single spaces and any
        // null field becomes the text null. statusCode, inOrOut and flipState are left out, so a
        // search never matches on them.
        return statusPersian + " " + inOrOutReal + " " + amount + " " + persianInsertedOn + " " + balance + " "
                + description + " " + orderId + " " + transactionId;
    }
}
