/*
 * Groups, in one mutable object, the payment split, the selection type and the carrier picked for
 * a load, each held by a nested static type filled only through setters. The types are linked only
 * by references: OfficialDocs points at one SelectedBarbari, which in turn points at a
 * BarbariLocation and a Terms. Most fields are write-only here. The carrier, its location, tels
 * and name, and the location's address and coordinates are the only values callers can read back.
 */
package app.model;

import java.util.List;

/**
 * The official documents block of a load, with the carrier (barbari) chosen for it.
 */
public class OfficialDocs {
    private boolean assigned;
    private PaymentInfo payment;
    private SelectionInfo selection;
    /**
     * getCarrier returns this same reference, so any change made through the returned
     * SelectedBarbari is seen by this object too.
     */
    private SelectedBarbari carrier;
    /**
     * Held as a whole-number int with no range check, so zero or negative prices are stored
     * exactly as given.
     */
    private int price;
    private String doc1;
    private String doc2;

    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    public void setPayment(PaymentInfo payment) {
        this.payment = payment;
    }

    public void setSelection(SelectionInfo selection) {
        this.selection = selection;
    }

    public SelectedBarbari getCarrier() {
        return carrier;
    }

    public void setCarrier(SelectedBarbari carrier) {
        this.carrier = carrier;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setDoc1(String doc1) {
        this.doc1 = doc1;
    }

    public void setDoc2(String doc2) {
        this.doc2 = doc2;
    }

    /**
     * amount and percent are separate ints; nothing here ties amount to a percent of price, so a
     * caller wanting them consistent must set both.
     */
    public static class PaymentInfo {
        private int amount;
        private int percent;

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }
    }

    /**
     * Wraps a single int; no values are defined here, so what each type number means is left to
     * the code that sets it.
     */
    public static class SelectionInfo {
        private int type;

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * The carrier record. Dates are kept as strings as received, and the Persian date and status
     * texts are stored separately rather than derived from signupDate or status.
     */
    public static class SelectedBarbari {
        private String id;
        private BarbariLocation location;
        private Terms terms;
        private List<String> tels;
        private int scale;
        private int status;
        private String ownerMobile;
        private String ownerName;
        private String agentMobile;
        private String agentName;
        private String name;
        private String code;
        private String signupDate;
        private int commissionAgreed;
        private String dealFrom;
        private String dealUntil;
        /**
         * A version of its own, separate from Terms.version; setting one never changes the other.
         */
        private int version;
        private String signupDatePersian;
        private String statusPersian;

        public void setId(String id) {
            this.id = id;
        }

        public BarbariLocation getLocation() {
            return location;
        }

        public void setLocation(BarbariLocation location) {
            this.location = location;
        }

        public void setTerms(Terms terms) {
            this.terms = terms;
        }

        /**
         * Stores the given list itself, not a copy, and getTels returns that same list, so edits
         * made by either side are shared.
         */
        public void setTels(List<String> tels) {
            this.tels = tels;
        }

        public List<String> getTels() {
            return tels;
        }

        public void setScale(int scale) {
            this.scale = scale;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setOwnerMobile(String ownerMobile) {
            this.ownerMobile = ownerMobile;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setAgentMobile(String agentMobile) {
            this.agentMobile = agentMobile;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setSignupDate(String signupDate) {
            this.signupDate = signupDate;
        }

        public void setCommissionAgreed(int commissionAgreed) {
            this.commissionAgreed = commissionAgreed;
        }

        public void setDealFrom(String dealFrom) {
            this.dealFrom = dealFrom;
        }

        public void setDealUntil(String dealUntil) {
            this.dealUntil = dealUntil;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setSignupDatePersian(String signupDatePersian) {
            this.signupDatePersian = signupDatePersian;
        }

        public void setStatusPersian(String statusPersian) {
            this.statusPersian = statusPersian;
        }
    }

    /**
     * lat and lng are strings here, unlike the doubles of SavedAddress, so callers must parse them
     * before any arithmetic; an unset value stays null.
     */
    public static class BarbariLocation {
        private Province province;
        private City city;
        private String address;
        private String lat;
        private String lng;

        public void setProvince(Province province) {
            this.province = province;
        }

        public void setCity(City city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        /**
         * Province and City each keep only an id and a name, both set-only here.
         */
        public static class Province {
            private String id;
            private String name;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class City {
            private String id;
            private String name;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * accepted and version stay false and 0 until their setters run.
     */
    public static class Terms {
        private boolean accepted;
        private int version;

        public void setAccepted(boolean accepted) {
            this.accepted = accepted;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
