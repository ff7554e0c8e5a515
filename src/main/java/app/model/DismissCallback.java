/*
 * Holds every field of one load in a flat bean: owner, source and destination with coordinates,
 * cargo size and packaging, pricing, payment stages, driver, auction and timing state. Setters
 * store values as given, including JSONArray references for destination lists and confirms, and
 * getters return them unchanged. Many getters are aliases that return an existing field under a
 * second name, so two names can read one value while similar names read different ones. The two
 * comparators order instances by createDate, a field that only they read.
 */
package app.model;

import org.json.JSONArray;

import java.util.Comparator;

/**
 * One load as ServerResponseParser.parseLoads reads it, also built by SupportFragment from a
 * request body. Lists of loads are sorted with byDateDesc and byDateAsc.
 */
public class DismissCallback {
    /**
     * loadId is returned by both getLoadId and getId; nothing here checks it for null.
     */
    private String loadId;
    private String ownerId;
    private String ownerName;
    private int userType;
    private String userImage;
    private String statusText;
    private String state;
    /**
     * createDate and createdDate are separate fields: the comparators sort on createDate, while
     * getCreatedDate and getRequestDate return createdDate, so setting one leaves the other
     * untouched.
     */
    private String createDate;
    private String createdDate;
    private String loadingDate;
    private String vehicleName;
    private String vehicleRequested;
    private String vehicleImage;
    private String vehicleImgBigWhite;
    private boolean anyType;
    /**
     * Three getters return vehicleRequestedTypeName (its own getter, getRequestedVehicleDetail and
     * getVehicleOption), while getSecondaryInfo returns vehicleRequestedType.
     */
    private String vehicleRequestedTypeName;
    private String vehicleRequestedType;
    private String sourceDetail;
    /**
     * Source coordinates are doubles with no range check; an instance whose setters never ran
     * reads 0.0.
     */
    private double sourceLat;
    private double sourceLong;
    private String sourceProvinceName;
    private String sourceProvince;
    private String sourceCityName;
    private String sourceCity;
    private String sourcePostalCode;
    private String sourceAddress;
    private String destinationDetail;
    /**
     * Destination coordinates are reachable only through getDestinationLat and getDestinationLong.
     */
    private double destinationLat;
    private double destinationLong;
    private String destinationProvinceName;
    private String destinationProvince;
    private String destinationCityName;
    private String destinationCity;
    private String destinationPostalCode;
    private String destinationAddress;
    private String loadingDescription;
    private String evacuationFrom;
    private String evacuationUntil;
    private String evacuationDescription;
    private String loadTypeName;
    private String loadType;
    private String packagingType;
    private String packagingId;
    private String packagingCount;
    /**
     * Dimensions, weight, value and packaging count are strings stored verbatim, so any unit
     * handling or parsing happens outside this class.
     */
    private String length;
    private String width;
    private String height;
    private String loadDescription;
    /**
     * requestBarname and requestInsurance are independent flags, each false until its setter runs
     * with true.
     */
    private boolean requestBarname;
    private boolean requestInsurance;
    private String barnameGuide;
    private String insuranceGuide;
    /**
     * estimatedDistance and estimateTime are strings kept as received; getEstimatedDuration
     * returns estimateTime.
     */
    private String estimatedDistance;
    private String estimateTime;
    /**
     * wonPrice is an int while suggestedPrice is a long and agreedAmount a String; each keeps its
     * own type, and none is derived from another here.
     */
    private int wonPrice;
    private String agreedAmount;
    private String weight;
    private String weightUnit;
    private String value;
    private String bitCount;
    /**
     * bitLowestPrice is returned by getBestPrice, and bitCount by both getParticipantCount and
     * getOfferCount.
     */
    private String bitLowestPrice;
    /**
     * barname and insurance are returned by getPdfFileName and getPdfName respectively;
     * barnameFileName has its own getter.
     */
    private String barname;
    private String barnameFileName;
    private String insurance;
    private long suggestedPrice;
    private String tariffTitle;
    private String tariffDescription;
    private String requestType;
    private int requestModel;
    /**
     * customIdp is returned by getCustomId.
     */
    private String customIdp;
    private boolean twoWay;
    private boolean paymentInDestination;
    private String receiverName;
    private String receiverPhone;
    /**
     * carrierInfo and instantCandidate are stored as object references, so a getter returns the
     * same instance that was set.
     */
    private OfficialDocs carrierInfo;
    /**
     * The three JSONArray fields are distinct. getDestinations, getMultipleDescriptions and
     * getMoreDestinationAddresses all return destinations; getMoreDestinationList and
     * getMultipleDestinations return moreDestinationList; otherDestinations has only its own
     * getter. Setters keep the passed reference, so later changes to that array show through every
     * getter that returns it.
     */
    private JSONArray destinations;
    private JSONArray moreDestinationList;
    private JSONArray otherDestinations;
    /**
     * Each payment stage (driver, initial, full) has a status flag, an int amount and a double
     * percent, stored independently; the class never derives an amount from a percent or the
     * reverse, and isPaid reads only fullPaymentStatus.
     */
    private boolean driverPaymentStatus;
    private int driverPaymentAmount;
    private double driverPaymentPercent;
    private boolean initialPaymentStatus;
    private int initialPaymentAmount;
    private double initialPaymentPercent;
    private boolean fullPaymentStatus;
    private int fullPaymentAmount;
    private double fullPaymentPercent;
    private boolean cancelAgreementRequested;
    private InstantCandidate instantCandidate;
    /**
     * driverId is returned by both getDriverId and getLastLoadId.
     */
    private String driverId;
    private JSONArray instantConfirms;
    /**
     * switchedToBackupDriver is an int, not a boolean, and is passed through without
     * interpretation.
     */
    private int switchedToBackupDriver;
    /**
     * Both times are longs returned unchanged: driversTimeExpiresAt through getSearchEndTime,
     * expiresAt through getDeadline and getAuctionEndTime. Their unit is whatever the setter's
     * caller supplies, since nothing here converts it, and each reads 0 when never set.
     */
    private long driversTimeExpiresAt;
    private long expiresAt;
    private String driverFirstName;
    private String driverLastName;
    private String driverImage;
    private String selectedTime;
    private String deadlineToConfirm;
    /**
     * rating is a double that reads 0.0 when never set; ratingJson is a separate String.
     */
    private double rating;
    private String cancelReason;
    /**
     * auctionId and auctionName have their own getters; getAuctionStatus reads statusText, not
     * either of them.
     */
    private String auctionId;
    private String auctionName;
    /**
     * suggestedPriceStatus is an int stored and returned without checking its value.
     */
    private int suggestedPriceStatus;
    /**
     * statusCode, extended, special, loadCount and ratingJson have getters but no setters in this
     * class, so on an instance built through the setters they return 0, false or null.
     */
    private int statusCode;
    private boolean extended;
    private boolean special;
    private int loadCount;
    private String ratingJson;

    /** Newest first, by the server's create date. */
    public static final Comparator<DismissCallback> byDateDesc = new Comparator<DismissCallback>() {
        @Override
        public int compare(DismissCallback first, DismissCallback second) {
            // Compares createDate as text with String.compareTo, character by character, so the
            // order matches time only if every date string has the same fixed-width layout with
            // the largest unit first. With unequal widths it goes wrong: byDateDesc puts "9"
            // before "10", because '9' is greater than '1'. A null createDate on either side
            // throws NullPointerException, so every element needs setCreateDate before sorting.
            // Equal strings give 0.
            return second.createDate.compareTo(first.createDate);
        }
    };

    /** Oldest first, by the server's create date. */
    public static final Comparator<DismissCallback> byDateAsc = new Comparator<DismissCallback>() {
        @Override
        public int compare(DismissCallback first, DismissCallback second) {
            // Mirrors byDateDesc with the operands swapped, so the same rules hold (text order,
            // non-null createDate required) and the smallest string comes first, e.g. "10" before
            // "9".
            return first.createDate.compareTo(second.createDate);
        }
    };

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Returns ownerName, the value passed to setOwnerName.
     */
    public String getUserName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getState() {
        return state;
    }

    // The list's click listener reads these values under its own names.
    public String getStatus() {
        // getStatus, getState and getLastRequestType all return state.
        return state;
    }

    /**
     * Returns ownerId, the same value as getOwnerId and getUserId.
     */
    public String getCampId() {
        return ownerId;
    }

    /**
     * Returns destinations, not moreDestinationList; getMultipleDestinations, with a similar name,
     * returns the latter.
     */
    public JSONArray getMultipleDescriptions() {
        return destinations;
    }

    /**
     * Returns driverId, the same value as getDriverId.
     */
    public String getLastLoadId() {
        return driverId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleRequested() {
        return vehicleRequested;
    }

    public void setVehicleRequested(String vehicleRequested) {
        this.vehicleRequested = vehicleRequested;
    }

    public String getVehicleImage() {
        return vehicleImage;
    }

    public void setVehicleImage(String vehicleImage) {
        this.vehicleImage = vehicleImage;
    }

    public void setVehicleImgBigWhite(String vehicleImgBigWhite) {
        this.vehicleImgBigWhite = vehicleImgBigWhite;
    }

    public boolean isAnyType() {
        return anyType;
    }

    public void setAnyType(boolean anyType) {
        this.anyType = anyType;
    }

    public String getVehicleRequestedTypeName() {
        return vehicleRequestedTypeName;
    }

    public void setVehicleRequestedTypeName(String vehicleRequestedTypeName) {
        this.vehicleRequestedTypeName = vehicleRequestedTypeName;
    }

    public String getVehicleRequestedType() {
        return vehicleRequestedType;
    }

    public void setVehicleRequestedType(String vehicleRequestedType) {
        this.vehicleRequestedType = vehicleRequestedType;
    }

    public String getSourceDetail() {
        return sourceDetail;
    }

    public void setSourceDetail(String sourceDetail) {
        this.sourceDetail = sourceDetail;
    }

    public double getSourceLat() {
        return sourceLat;
    }

    public void setSourceLat(double sourceLat) {
        this.sourceLat = sourceLat;
    }

    public double getSourceLong() {
        return sourceLong;
    }

    public void setSourceLong(double sourceLong) {
        this.sourceLong = sourceLong;
    }

    public String getSourceProvinceName() {
        return sourceProvinceName;
    }

    public void setSourceProvinceName(String sourceProvinceName) {
        this.sourceProvinceName = sourceProvinceName;
    }

    public String getSourceProvince() {
        return sourceProvince;
    }

    public void setSourceProvince(String sourceProvince) {
        this.sourceProvince = sourceProvince;
    }

    public String getSourceCityName() {
        return sourceCityName;
    }

    public void setSourceCityName(String sourceCityName) {
        this.sourceCityName = sourceCityName;
    }

    public String getSourceCity() {
        return sourceCity;
    }

    public void setSourceCity(String sourceCity) {
        this.sourceCity = sourceCity;
    }

    public void setSourcePostalCode(String sourcePostalCode) {
        this.sourcePostalCode = sourcePostalCode;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public String getDestinationDetail() {
        return destinationDetail;
    }

    public void setDestinationDetail(String destinationDetail) {
        this.destinationDetail = destinationDetail;
    }

    public double getDestinationLat() {
        return destinationLat;
    }

    public void setDestinationLat(double destinationLat) {
        this.destinationLat = destinationLat;
    }

    public double getDestinationLong() {
        return destinationLong;
    }

    public void setDestinationLong(double destinationLong) {
        this.destinationLong = destinationLong;
    }

    public String getDestinationProvinceName() {
        return destinationProvinceName;
    }

    public void setDestinationProvinceName(String destinationProvinceName) {
        this.destinationProvinceName = destinationProvinceName;
    }

    public String getDestinationProvince() {
        return destinationProvince;
    }

    public void setDestinationProvince(String destinationProvince) {
        this.destinationProvince = destinationProvince;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public void setDestinationPostalCode(String destinationPostalCode) {
        this.destinationPostalCode = destinationPostalCode;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public String getLoadingDescription() {
        return loadingDescription;
    }

    public void setLoadingDescription(String loadingDescription) {
        this.loadingDescription = loadingDescription;
    }

    public String getEvacuationFrom() {
        return evacuationFrom;
    }

    public void setEvacuationFrom(String evacuationFrom) {
        this.evacuationFrom = evacuationFrom;
    }

    public String getEvacuationUntil() {
        return evacuationUntil;
    }

    public void setEvacuationUntil(String evacuationUntil) {
        this.evacuationUntil = evacuationUntil;
    }

    public String getEvacuationDescription() {
        return evacuationDescription;
    }

    public void setEvacuationDescription(String evacuationDescription) {
        this.evacuationDescription = evacuationDescription;
    }

    public String getLoadTypeName() {
        return loadTypeName;
    }

    public void setLoadTypeName(String loadTypeName) {
        this.loadTypeName = loadTypeName;
    }

    public String getLoadType() {
        return loadType;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public String getPackagingType() {
        return packagingType;
    }

    public void setPackagingType(String packagingType) {
        this.packagingType = packagingType;
    }

    public String getPackagingId() {
        return packagingId;
    }

    public void setPackagingId(String packagingId) {
        this.packagingId = packagingId;
    }

    public String getPackagingCount() {
        return packagingCount;
    }

    public void setPackagingCount(String packagingCount) {
        this.packagingCount = packagingCount;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLoadDescription() {
        return loadDescription;
    }

    public void setLoadDescription(String loadDescription) {
        this.loadDescription = loadDescription;
    }

    public boolean isRequestBarname() {
        return requestBarname;
    }

    public void setRequestBarname(boolean requestBarname) {
        this.requestBarname = requestBarname;
    }

    public boolean isRequestInsurance() {
        return requestInsurance;
    }

    public void setRequestInsurance(boolean requestInsurance) {
        this.requestInsurance = requestInsurance;
    }

    public void setBarnameGuide(String barnameGuide) {
        this.barnameGuide = barnameGuide;
    }

    public String getInsuranceGuide() {
        return insuranceGuide;
    }

    public void setInsuranceGuide(String insuranceGuide) {
        this.insuranceGuide = insuranceGuide;
    }

    public String getEstimatedDistance() {
        return estimatedDistance;
    }

    public void setEstimatedDistance(String estimatedDistance) {
        this.estimatedDistance = estimatedDistance;
    }

    public String getEstimatedDuration() {
        return estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public int getWonPrice() {
        return wonPrice;
    }

    public void setWonPrice(int wonPrice) {
        this.wonPrice = wonPrice;
    }

    public String getAgreedAmount() {
        return agreedAmount;
    }

    public void setAgreedAmount(String agreedAmount) {
        this.agreedAmount = agreedAmount;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getParticipantCount() {
        return bitCount;
    }

    public void setBitCount(String bitCount) {
        this.bitCount = bitCount;
    }

    /**
     * Returns bitLowestPrice, a String, unlike the numeric wonPrice and suggestedPrice.
     */
    public String getBestPrice() {
        return bitLowestPrice;
    }

    public void setBitLowestPrice(String bitLowestPrice) {
        this.bitLowestPrice = bitLowestPrice;
    }

    public String getPdfFileName() {
        return barname;
    }

    public void setBarname(String barname) {
        this.barname = barname;
    }

    public String getBarnameFileName() {
        return barnameFileName;
    }

    public void setBarnameFileName(String barnameFileName) {
        this.barnameFileName = barnameFileName;
    }

    /**
     * Returns the insurance field; getPdfFileName does the same for barname.
     */
    public String getPdfName() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    /**
     * suggestedPrice is a long, so it holds values past int range that wonPrice cannot, e.g.
     * 3,000,000,000 fits here but exceeds the int maximum of 2,147,483,647.
     */
    public long getSuggestedPrice() {
        return suggestedPrice;
    }

    public void setSuggestedPrice(long suggestedPrice) {
        this.suggestedPrice = suggestedPrice;
    }

    public String getTariffTitle() {
        return tariffTitle;
    }

    public void setTariffTitle(String tariffTitle) {
        this.tariffTitle = tariffTitle;
    }

    public String getTariffDescription() {
        return tariffDescription;
    }

    public void setTariffDescription(String tariffDescription) {
        this.tariffDescription = tariffDescription;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setRequestModel(int requestModel) {
        this.requestModel = requestModel;
    }

    public String getCustomId() {
        return customIdp;
    }

    public void setCustomIdp(String customIdp) {
        this.customIdp = customIdp;
    }

    public boolean isTwoWay() {
        return twoWay;
    }

    public void setTwoWay(boolean twoWay) {
        this.twoWay = twoWay;
    }

    public boolean isPaymentInDestination() {
        return paymentInDestination;
    }

    public void setPaymentInDestination(boolean paymentInDestination) {
        this.paymentInDestination = paymentInDestination;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    /**
     * Returns the stored OfficialDocs reference; null unless setCarrierInfo ran.
     */
    public OfficialDocs getCarrierInfo() {
        return carrierInfo;
    }

    public void setCarrierInfo(OfficialDocs carrierInfo) {
        this.carrierInfo = carrierInfo;
    }

    public JSONArray getDestinations() {
        return destinations;
    }

    public void setDestinations(JSONArray destinations) {
        this.destinations = destinations;
    }

    public JSONArray getMoreDestinationList() {
        return moreDestinationList;
    }

    public void setMoreDestinationList(JSONArray moreDestinationList) {
        this.moreDestinationList = moreDestinationList;
    }

    public JSONArray getOtherDestinations() {
        return otherDestinations;
    }

    public void setOtherDestinations(JSONArray otherDestinations) {
        this.otherDestinations = otherDestinations;
    }

    public void setDriverPaymentStatus(boolean driverPaymentStatus) {
        this.driverPaymentStatus = driverPaymentStatus;
    }

    public void setDriverPaymentAmount(int driverPaymentAmount) {
        this.driverPaymentAmount = driverPaymentAmount;
    }

    public void setDriverPaymentPercent(double driverPaymentPercent) {
        this.driverPaymentPercent = driverPaymentPercent;
    }

    public void setInitialPaymentStatus(boolean initialPaymentStatus) {
        this.initialPaymentStatus = initialPaymentStatus;
    }

    /**
     * Returns initialPaymentAmount, the only payment amount with a getter in this class.
     */
    public int getInitialPaymentAmount() {
        return initialPaymentAmount;
    }

    public void setInitialPaymentAmount(int initialPaymentAmount) {
        this.initialPaymentAmount = initialPaymentAmount;
    }

    public void setInitialPaymentPercent(double initialPaymentPercent) {
        this.initialPaymentPercent = initialPaymentPercent;
    }

    /**
     * True only when setFullPaymentStatus(true) was called; the initial and driver payment flags
     * do not count.
     */
    public boolean isPaid() {
        return fullPaymentStatus;
    }

    public void setFullPaymentStatus(boolean fullPaymentStatus) {
        this.fullPaymentStatus = fullPaymentStatus;
    }

    public void setFullPaymentAmount(int fullPaymentAmount) {
        this.fullPaymentAmount = fullPaymentAmount;
    }

    public void setFullPaymentPercent(double fullPaymentPercent) {
        this.fullPaymentPercent = fullPaymentPercent;
    }

    /**
     * Reads cancelAgreementRequested, false until setCancelAgreementRequested(true).
     */
    public boolean isCancelRequested() {
        return cancelAgreementRequested;
    }

    public void setCancelAgreementRequested(boolean cancelAgreementRequested) {
        this.cancelAgreementRequested = cancelAgreementRequested;
    }

    public InstantCandidate getInstantCandidate() {
        return instantCandidate;
    }

    public void setInstantCandidate(InstantCandidate instantCandidate) {
        this.instantCandidate = instantCandidate;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    /**
     * instantConfirms is a JSONArray reference like the destination lists, returned as stored.
     */
    public JSONArray getInstantConfirms() {
        return instantConfirms;
    }

    public void setInstantConfirms(JSONArray instantConfirms) {
        this.instantConfirms = instantConfirms;
    }

    public int getSwitchedToBackupDriver() {
        return switchedToBackupDriver;
    }

    public void setSwitchedToBackupDriver(int switchedToBackupDriver) {
        this.switchedToBackupDriver = switchedToBackupDriver;
    }

    public long getSearchEndTime() {
        return driversTimeExpiresAt;
    }

    public void setDriversTimeExpiresAt(long driversTimeExpiresAt) {
        this.driversTimeExpiresAt = driversTimeExpiresAt;
    }

    public long getDeadline() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getDriverFirstName() {
        return driverFirstName;
    }

    public void setDriverFirstName(String driverFirstName) {
        this.driverFirstName = driverFirstName;
    }

    public String getDriverLastName() {
        return driverLastName;
    }

    public void setDriverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    public void setDeadlineToConfirm(String deadlineToConfirm) {
        this.deadlineToConfirm = deadlineToConfirm;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(String auctionId) {
        this.auctionId = auctionId;
    }

    public String getAuctionName() {
        return auctionName;
    }

    public void setAuctionName(String auctionName) {
        this.auctionName = auctionName;
    }

    public int getSuggestedPriceStatus() {
        return suggestedPriceStatus;
    }

    public void setSuggestedPriceStatus(int suggestedPriceStatus) {
        this.suggestedPriceStatus = suggestedPriceStatus;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isExtended() {
        return extended;
    }

    public boolean isSpecial() {
        return special;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public String getRatingJson() {
        return ratingJson;
    }

    public String getRequestedVehicleDetail() {
        return getVehicleRequestedTypeName();
    }

    /**
     * Returns vehicleName, not vehicleRequested; getVehicleRequested reads the latter.
     */
    public String getRequestedVehicle() {
        return getVehicleName();
    }

    /**
     * Forwards to getAgreedAmount, so the final price is the agreedAmount string, not wonPrice or
     * suggestedPrice.
     */
    public String getFinalPrice() {
        return getAgreedAmount();
    }

    /**
     * Forwards to getCreatedDate, so it shows createdDate, not the createDate the comparators use.
     */
    public String getRequestDate() {
        return getCreatedDate();
    }

    /**
     * Returns moreDestinationList, whereas getMultipleDescriptions, with a similar name, returns
     * destinations.
     */
    public JSONArray getMultipleDestinations() {
        return getMoreDestinationList();
    }

    /**
     * Returns the source latitude; the destination latitude comes only from getDestinationLat.
     */
    public double getLatitude() {
        return getSourceLat();
    }

    public double getLongitude() {
        return getSourceLong();
    }

    /**
     * Same value as getRequestedVehicleDetail: both forward to getVehicleRequestedTypeName.
     */
    public String getVehicleOption() {
        return getVehicleRequestedTypeName();
    }

    /**
     * Returns statusText, which is separate from state; getStatus and getLastRequestType read
     * state.
     */
    public String getAuctionStatus() {
        return getStatusText();
    }

    public String getSecondaryInfo() {
        return getVehicleRequestedType();
    }

    /**
     * Forwards to getOwnerId, so getUserId, getCampId and getOwnerId share one value.
     */
    public String getUserId() {
        return getOwnerId();
    }

    /**
     * getEvacuationStart and getEvacuationTo forward to the from and until getters, so each pair
     * always agrees.
     */
    public String getEvacuationStart() {
        return getEvacuationFrom();
    }

    /**
     * Returns destinations through getDestinations, so it and getMultipleDescriptions return the
     * same array instance.
     */
    public JSONArray getMoreDestinationAddresses() {
        return getDestinations();
    }

    /**
     * Returns loadDescription only; loadingDescription and evacuationDescription are separate
     * fields with their own getters.
     */
    public String getDescription() {
        return getLoadDescription();
    }

    /**
     * Returns loadingDate unchanged as a string, with no date parsing here.
     */
    public String getLoadingDateTime() {
        return getLoadingDate();
    }

    public String getEvacuationTo() {
        return getEvacuationUntil();
    }

    /**
     * Returns packagingType; packagingId holds a separate value with its own getter.
     */
    public String getPackagingTypeName() {
        return getPackagingType();
    }

    /**
     * Returns loadId, so getId and getLoadId always agree.
     */
    public String getId() {
        return getLoadId();
    }

    /**
     * Chains through getDeadline to expiresAt; driversTimeExpiresAt is a separate time returned by
     * getSearchEndTime.
     */
    public long getAuctionEndTime() {
        return getDeadline();
    }

    /**
     * Reaches bitCount in two hops, forwarding to getParticipantCount.
     */
    public String getOfferCount() {
        return getParticipantCount();
    }

    /**
     * Forwards to getState, so it returns the same state string as getStatus.
     */
    public String getLastRequestType() {
        return getState();
    }
}
