/*
 * Copies every field of the RequestFragment2 load form into the fragment's String fields, then
 * calls validateForm once all of them are filled. Some inputs are static views shared by every
 * instance; others belong to this instance. The edit button is disabled before anything is read.
 */
package app.ui.listeners;

import android.view.View;

class SaveDetailsClickListener implements View.OnClickListener {
    final RequestFragment2 owner;

    SaveDetailsClickListener(RequestFragment2 fragment) { this.owner = fragment; }

    @Override
    public void onClick(View view) {
        // This runs first, so a second tap during validation does nothing; nothing in this
        // listener enables the button again.
        RequestFragment2.editButton.setEnabled(false);
        // Every ownerN local refers to the same fragment, so each pair of lines is a single field
        // copy.
        final RequestFragment2 owner = this.owner;
        owner.selectedDriver = owner.registeredVehicleText.getText().toString();
        final RequestFragment2 owner2 = this.owner;
        owner2.sourceProvinceName = RequestFragment2.sourceProvinceText.getText().toString();
        final RequestFragment2 owner3 = this.owner;
        owner3.sourceCityName = RequestFragment2.sourceCityText.getText().toString();
        final RequestFragment2 owner4 = this.owner;
        owner4.sourceDetail = RequestFragment2.sourceAddressInput.getText().toString();
        final RequestFragment2 owner5 = this.owner;
        owner5.sourcePostalCode = RequestFragment2.sourcePostalInput.getText().toString();
        final RequestFragment2 owner6 = this.owner;
        owner6.loadingDate = RequestFragment2.loadingDateText.getText().toString();
        final RequestFragment2 owner7 = this.owner;
        owner7.loadingTime = RequestFragment2.loadingTimeText.getText().toString();
        final RequestFragment2 owner8 = this.owner;
        owner8.loadingDescription = owner8.loadingDescriptionInput.getText().toString();
        final RequestFragment2 owner9 = this.owner;
        owner9.destinationProvinceName = RequestFragment2.destinationProvinceText.getText().toString();
        final RequestFragment2 owner10 = this.owner;
        owner10.destinationCityName = RequestFragment2.destinationCityText.getText().toString();
        final RequestFragment2 owner11 = this.owner;
        owner11.destinationDetail = RequestFragment2.destinationAddressInput.getText().toString();
        final RequestFragment2 owner12 = this.owner;
        owner12.destinationPostalCode = RequestFragment2.destinationPostalInput.getText().toString();
        final RequestFragment2 owner13 = this.owner;
        owner13.evacuationFrom = owner13.evacuationFromText.getText().toString();
        final RequestFragment2 owner14 = this.owner;
        owner14.evacuationTo = owner14.evacuationToText.getText().toString();
        final RequestFragment2 owner15 = this.owner;
        owner15.evacuationDescription = owner15.evacuationDescriptionInput.getText().toString();
        final RequestFragment2 owner16 = this.owner;
        owner16.loadDescription = owner16.loadDescriptionInput.getText().toString();
        final RequestFragment2 owner17 = this.owner;
        // Commas are removed from value, weight, count and price, so for example 1,250,000 becomes
        // 1250000. Only commas are removed; other separators and spaces stay.
        owner17.loadValue = RequestFragment2.valueInput.getText().toString()
                .replace(",", "");
        final RequestFragment2 owner18 = this.owner;
        owner18.weight = owner18.weightInput.getText().toString()
                .replace(",", "");
        final RequestFragment2 owner19 = this.owner;
        // Dimensions are copied as typed, with no comma stripping.
        owner19.length = owner19.lengthInput.getText().toString();
        final RequestFragment2 owner20 = this.owner;
        owner20.width = owner20.widthInput.getText().toString();
        final RequestFragment2 owner21 = this.owner;
        owner21.height = owner21.heightInput.getText().toString();
        final RequestFragment2 owner22 = this.owner;
        owner22.loadTypeName = owner22.loadTypeText.getText().toString();
        final RequestFragment2 owner23 = this.owner;
        owner23.packagingTypeName = owner23.packagingTypeText.getText().toString();
        final RequestFragment2 owner24 = this.owner;
        owner24.packagingCount = owner24.packagingCountInput.getText().toString()
                .replace(",", "");
        // auctionTime is set to the fixed value tv on every save, before validation.
        RequestFragment2.auctionTime = "tv";
        final RequestFragment2 owner25 = this.owner;
        owner25.suggestedPrice = owner25.suggestedPriceInput.getText().toString()
                .replace(",", "");
        // Runs last so every field above is already set; empty inputs arrive as empty strings.
        this.owner.validateForm();
    }
}
