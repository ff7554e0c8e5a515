/*
 * Collects every field of the RequestFragment2 form into the host's string fields and then runs
 * the host's validation. Values come from text views, inputs and static time values held by
 * CustomDialogs. A null time is turned into an empty string. Amounts that carry thousand
 * separators have their commas removed, so "1,250,000" becomes "1250000".
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.customs.CustomDialogs;

class SubmitFormClickListener implements View.OnClickListener {
         final RequestFragment2 host;

         SubmitFormClickListener(RequestFragment2 host) {
             this.host = host;
         }

        @Override
        public void onClick(View v) {
            // Disabled first so that repeated taps cannot start another submit while this one is
            // handled. Nothing in this method enables it again.
            RequestFragment2.registerButton.setEnabled(false);

            host.selectedDriver = host.selectedVehicleText.getText().toString();
            //source
            host.sourceProvinceName = RequestFragment2.sourceProvinceText.getText().toString();
            host.sourceCityName = RequestFragment2.sourceCityText.getText().toString();
            host.sourceDetail = RequestFragment2.sourceAddressInput.getText().toString();
            host.sourcePostalCode = RequestFragment2.sourcePostalInput.getText().toString();
            host.loadingDate = RequestFragment2.loadingDateText.getText().toString();
            // CustomDialogs.loadingTime is null until a time has been picked, so an empty string
            // is stored in that case.
            if (CustomDialogs.loadingTime != null) {
                host.loadingTime = CustomDialogs.loadingTime;
            } else {
                host.loadingTime = "";
            }

            //destination
            host.destinationProvinceName = host.destinationProvinceText.getText().toString();
            host.destinationCityName = RequestFragment2.destinationCityText.getText().toString();
            host.destinationDetail = RequestFragment2.destinationAddressInput.getText().toString();
            host.destinationPostalCode = RequestFragment2.destinationPostalInput.getText().toString();
            host.evacuationDate = RequestFragment2.evacuationDateText.getText().toString();
            // The two evacuation times use the same rule: null becomes an empty string.
            if (CustomDialogs.savedValue != null) {
                host.evacuationFrom = CustomDialogs.savedValue;
            } else {
                host.evacuationFrom = "";
            }
            if (CustomDialogs.savedTime != null) {
                host.evacuationTo = CustomDialogs.savedTime;
            } else {
                host.evacuationTo = "";
            }
            host.evacuationDescription = host.evacuationDescriptionInput.getText().toString();

            //load
            host.loadDescription = host.loadDescriptionInput.getText().toString();
            host.loadValue = RequestFragment2.valueInput.getText().toString().replace(",", "");
            host.weight = host.weightInput.getText().toString().replace(",", "");
            // Length, width and height are copied as typed; unlike weight and value, their commas
            // are not removed.
            host.length = host.lengthInput.getText().toString();
            host.width = host.widthInput.getText().toString();
            host.height = host.heightInput.getText().toString();
            host.loadTypeName = host.loadTypeText.getText().toString();
            host.packagingTypeName = host.packagingTypeText.getText().toString();
            host.packagingCount = host.packagingCountInput.getText().toString().replace(",", "");

            // Unlike the other values, the auction time goes into a static field of
            // RequestFragment2.
            RequestFragment2.auctionTime = RequestFragment2.auctionTimeText.getText().toString();
            host.suggestedPrice = host.suggestedPriceInput.getText().toString().replace(",", "");

            //validation
            host.validateForm();

        }
    }
