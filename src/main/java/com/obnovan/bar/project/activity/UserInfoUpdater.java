/*
 * Applies a member profile payload to the home and user-info screens on the UI thread. It parses
 * args[0] into ServerResponseParser.memberProfile and sends members who are not referred to
 * EnterReferNumberActivity. It then writes points, name, status badge, balance and profile image
 * into HomeFragment's static views and cached texts. A non-zero memberStatus fills the
 * UserInfoFragment form. Statuses 1, 3 and 5 lock the form and set flags on RequestFragment2.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.user.db.UserDbHelper;
import app.ui.listeners.HomeFragment;
import app.ui.listeners.RequestFragment2;
import app.ui.listeners.UserInfoFragment;
import app.model.MemberProfile;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.CryptoHelper;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Arrays;

class UserInfoUpdater implements Runnable {

	final Object[] args;
	final MasterNavigationCallback callback;

	UserInfoUpdater(MasterNavigationCallback masterNavigationCallback, Object[] args) {
		this.callback = masterNavigationCallback;
		this.args = args;
	}

	public void run() {
		Log.i("_my_info", args[0].toString());
		// This keeps its initial value until a profile image URL is built, so a "null" image
		// stores this value as profileImageUrl. Any later real URL then differs from it and is
		// loaded.
		String serverImageName = "";
		// Parsing must come first, because every read below uses the memberProfile it stores.
		ServerResponseParser.parseMemberProfile(args[0].toString());
		// user info variable
		MemberProfile memberProfileObject = ServerResponseParser.memberProfile;
		
		// The token is read from the local database, decrypted and passed to the next activity as
		// strToken. finish() does not return, so the rest of run() still executes for this
		// payload.
		if(!memberProfileObject.isReferred()){
			// read the stored user token
			callback.navigation.tokenProvider = new UserDbHelper(callback.navigation);
			String tableData = callback.navigation.tokenProvider.getToken(null, null);
			// starting Enter Refer Number Activity
			Intent enterReferNumberIntent = new Intent(callback.navigation.getApplicationContext(), EnterReferNumberActivity.class);
			enterReferNumberIntent.putExtra("strToken", CryptoHelper.decrypt(tableData));
			callback.navigation.startActivity(enterReferNumberIntent);
			// close the activity
			callback.navigation.finish();
		}

		HomeFragment.pointView.setText(PersianDateFormatter.formatNumber(String.valueOf(memberProfileObject.getPoints())));
		// The formatted points are cached as well, so HomeFragment can show them again without
		// this payload.
		HomeFragment.savedPointsText = PersianDateFormatter.formatNumber(String.valueOf(memberProfileObject.getPoints()));

		try {
			// full name is allowed to be empty, at the same time that should not be concerned
			if( ( !memberProfileObject.getFirstName().replace(" ", "").isEmpty() || !memberProfileObject.getLastName().replace(" ", "").isEmpty() ) && HomeFragment.savedUserName.isEmpty() ){
				HomeFragment.userNameView.setText(memberProfileObject.getFirstName() + " " + memberProfileObject.getLastName());
				HomeFragment.savedUserName = memberProfileObject.getFirstName() + " " + memberProfileObject.getLastName();
			}
		} catch (Exception e) {Log.i("_catch", "first name, last name error");}
		// show the account status on the home screen once
		try {
			// The status badge is set once. After userStatusText holds text, later payloads leave
			// the badge unchanged.
			if( HomeFragment.userStatusText.isEmpty() ){
				HomeFragment.userStatusView.setText(memberProfileObject.getStatusText());
				HomeFragment.userStatusText = memberProfileObject.getStatusText();

				// Types 0, 1 and 3 each have their own colours. Any other value, including 2,
				// takes the yellow style and stores userStatusType 2. For example, 5 becomes 2.
				switch (memberProfileObject.getStatusType()) {
				case 0:
					HomeFragment.userStatusView.setBackground(callback.navigation.getResources().getDrawable(R.drawable.v2_yellow_8dp_10));
					HomeFragment.userStatusView.setTextColor(callback.navigation.getResources().getColor(R.color.colorPrimary));
					HomeFragment.userStatusType = 0;
					break;
				case 1:
					HomeFragment.userStatusView.setBackground(callback.navigation.getResources().getDrawable(R.drawable.v2_green_8dp_10));
					HomeFragment.userStatusView.setTextColor(callback.navigation.getResources().getColor(R.color.green));
					HomeFragment.userStatusType = 1;
					break;
				case 3:
					HomeFragment.userStatusView.setBackground(callback.navigation.getResources().getDrawable(R.drawable.v2_red_8dp_10));
					HomeFragment.userStatusView.setTextColor(callback.navigation.getResources().getColor(R.color.red));
					HomeFragment.userStatusType = 3;
					break;
				default:
					HomeFragment.userStatusView.setBackground(callback.navigation.getResources().getDrawable(R.drawable.v2_yellow_8dp_10));
					HomeFragment.userStatusView.setTextColor(callback.navigation.getResources().getColor(R.color.colorPrimary));
					HomeFragment.userStatusType = 2;
					break;
				}
			}
		} catch (Exception e) {Log.i("_catch", "user sent invalid data for their my_info form such as space, and parseJsonMyInfoget into catch");}

		// unseen notification
		if( memberProfileObject.getUnseenCount() > 0 ){
			callback.navigation.blinkConnectionIcon();
		}
		// user balance
		if( memberProfileObject.getBalance() > 0 ){ 
			HomeFragment.accountBalanceView.setText(" (" + PersianDateFormatter.formatNumber(String.valueOf(memberProfileObject.getBalance())) + " تومان)");
			HomeFragment.savedBalanceText = " (" + PersianDateFormatter.formatNumber(String.valueOf(memberProfileObject.getBalance())) + " تومان)";
		}
		
		// Everything in this block shares one try with an empty catch. The first exception skips
		// all remaining form fields.
		if(ServerResponseParser.memberStatus!=0){
			try{
				if(memberProfileObject.getProfileImage()!=null) {
					// set default profile image
					if (memberProfileObject.getProfileImage().equals("null")) {
						HomeFragment.profileImageView.setImageDrawable(callback.navigation.getResources().getDrawable(R.drawable.icon_profile));
						HomeFragment.profileImageUrl = serverImageName;
					} else {
						serverImageName = callback.navigation.getResources().getString(R.string.server_url) + "uploaded_profile_images/" + memberProfileObject.getProfileImage() + ".jpg";
						// The image is fetched only when its URL differs from the one last loaded,
						// which avoids reloading the same picture on each payload.
						if (!HomeFragment.profileImageUrl.equals(serverImageName)) {
							RequestCreator mIMAGERequest = Picasso.get().load(serverImageName);
							mIMAGERequest.resize(callback.navigation.getResources().getInteger(R.integer.img_resize_width), callback.navigation.getResources().getInteger(R.integer.img_resize_height));
							mIMAGERequest.placeholder(callback.navigation.getResources().getDrawable(R.drawable.placeholder));
							mIMAGERequest.into(HomeFragment.profileImageView);
							HomeFragment.profileImageUrl = serverImageName;
						}
					}
				}
				// rank rating
				MasterNavigation.distance = (float) memberProfileObject.getRankRating();
				HomeFragment.rankRatingBar.setRating( MasterNavigation.distance );
				if (memberProfileObject.getUserType()==2){
					MasterNavigation.active = true;
				}
				// When UserInfoFragment's statics are not yet assigned, this throws and the catch
				// skips the rest of the form.
				UserInfoFragment.loadingDialog.dismiss();
				// set preset values to user panel
				if(memberProfileObject.getUserType()==1) {
					// custom behavior
					UserInfoFragment.categorySpinner.setSelection(1);
					UserInfoFragment.companyDetailLayout.setVisibility(View.VISIBLE);
					// set company information
					UserInfoFragment.companyNameInput.setText(memberProfileObject.getCompanyName());
					UserInfoFragment.companyEconomicalNoInput.setText(memberProfileObject.getCompanyEconomicalNo());
					UserInfoFragment.companyTellInput.setText(memberProfileObject.getCompanyTell());
					UserInfoFragment.companyAddressInput.setText(memberProfileObject.getCompanyAddress());
				}
				else if(memberProfileObject.getUserType()==2) {
					// custom behavior
					UserInfoFragment.categorySpinner.setSelection(2);
					UserInfoFragment.barbaryDetailLayout.setVisibility(View.VISIBLE);
					// set barbary information
					UserInfoFragment.barbaryNameInput.setText(memberProfileObject.getBarbaryName());
					UserInfoFragment.barbaryTellInput.setText(memberProfileObject.getBarbaryTell());
					UserInfoFragment.barbaryAddressInput.setText(memberProfileObject.getBarbaryAddress());
					// show barbary documents
					ImageView[] imageViews = {UserInfoFragment.barbaryImage1, UserInfoFragment.barbaryImage2, UserInfoFragment.barbaryImage3};
					// Only three image views exist, so this loop depends on barbariDocs having at
					// most three entries. A fourth would throw, and the catch would skip the
					// remaining fields.
					for(int i=0; i<ServerResponseParser.barbariDocs.size(); i++){
						UserInfoFragment.barbaryImagePaths[i] = ServerResponseParser.barbariDocs.get(i).getDocumentId();
						serverImageName = callback.navigation.getResources().getString(R.string.server_url) + "uploaded_documents/" + ServerResponseParser.barbariDocs.get(i).getDocumentId() + ".jpg";
						RequestCreator mIMAGERequest = Picasso.get().load(serverImageName);
						mIMAGERequest.resize(callback.navigation.getResources().getInteger(R.integer.img_resize_width), callback.navigation.getResources().getInteger(R.integer.img_resize_height));
						mIMAGERequest.placeholder(callback.navigation.getResources().getDrawable(R.drawable.placeholder));
						mIMAGERequest.into(imageViews[i]);
					}
				}
				// set User Info
				UserInfoFragment.firstNameInput.setText(memberProfileObject.getFirstName());
				UserInfoFragment.lastNameInput.setText(memberProfileObject.getLastName());
				UserInfoFragment.fatherNameInput.setText(memberProfileObject.getFatherName());
				UserInfoFragment.nationalCodeInput.setText(memberProfileObject.getNationalCode());
				UserInfoFragment.yearView.setText(String.valueOf(memberProfileObject.getBirthYear()));
				// The stored month is 1-based, so month 1 selects the first entry of
				// R.array.month. A month of 0 or above the array length throws and ends the block.
				UserInfoFragment.monthView.setText(Arrays.asList(callback.navigation.getResources().getStringArray(R.array.month)).get(memberProfileObject.getBirthMonth()-1));
				UserInfoFragment.birthdayView.setText(String.valueOf(memberProfileObject.getBirthDay()));
				
				// Only the exact strings "male" and "female" check a radio. Any other value leaves
				// both unchecked.
				if(memberProfileObject.getGender().equals("male")){
					UserInfoFragment.maleRadio.setChecked(true);
				}else if(memberProfileObject.getGender().equals("female")){
					UserInfoFragment.femaleRadio.setChecked(true);
				}
				// mark the values as loaded from the server
				UserInfoFragment.placeholderText = "server";
				
				UserInfoFragment.provinceView.setText(memberProfileObject.getProvinceName());
				UserInfoFragment.selectedProvince = memberProfileObject.getProvinceId();
				UserInfoFragment.cityView.setText(memberProfileObject.getCityName());
				UserInfoFragment.selectedCity = memberProfileObject.getCityId();
				UserInfoFragment.addressInput.setText(memberProfileObject.getAddress());
				// Only username, email and about-me are checked for null. Other null text fields
				// are passed to setText as they are.
				if (memberProfileObject.getUserName()!=null)
					UserInfoFragment.userNameInput.setText(memberProfileObject.getUserName());
				if (memberProfileObject.getEmail()!=null)
					UserInfoFragment.emailInput.setText(memberProfileObject.getEmail());
				if (memberProfileObject.getAboutMe()!=null)
					UserInfoFragment.aboutMeInput.setText(memberProfileObject.getAboutMe());
				// show national card image
				serverImageName = callback.navigation.getResources().getString(R.string.server_url) + "uploaded_documents/" + memberProfileObject.getNationalCardImage() + ".jpg";
				RequestCreator mIMAGERequest = Picasso.get().load(serverImageName);
				// In Picasso, a height of 0 scales the image to width 500 and keeps its aspect
				// ratio.
				mIMAGERequest.resize(500, 0);
				mIMAGERequest.into(UserInfoFragment.nationalCardImage);
				UserInfoFragment.cardMelliImagePaths[0] = memberProfileObject.getNationalCardImage();
			} catch (Exception e) {}
		}
		
		// user info is loaded, lock the user information fields
		if( ServerResponseParser.memberStatus==1 || ServerResponseParser.memberStatus==5 || ServerResponseParser.memberStatus==3 ){
				try{
					// hide register button && show edit info
					UserInfoFragment.btnRegister.setVisibility(View.GONE);
					UserInfoFragment.editInfoView.setVisibility(View.VISIBLE);
					// custom behavior
					if(memberProfileObject.getUserType()==1) {
						// company information
						UserInfoFragment.companyNameInput.setEnabled(false);
						UserInfoFragment.companyEconomicalNoInput.setEnabled(false);
						UserInfoFragment.companyTellInput.setEnabled(false);
						UserInfoFragment.companyAddressInput.setEnabled(false);
						// set text color
						UserInfoFragment.companyNameInput.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
						UserInfoFragment.companyEconomicalNoInput.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
						UserInfoFragment.companyTellInput.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
						UserInfoFragment.companyAddressInput.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
					}
					else if(memberProfileObject.getUserType()==2) {
						// barbary information
						UserInfoFragment.barbaryNameInput.setEnabled(false);
						UserInfoFragment.barbaryTellInput.setEnabled(false);
						UserInfoFragment.barbaryAddressInput.setEnabled(false);
						// set text color
						UserInfoFragment.barbaryNameInput.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
						UserInfoFragment.barbaryTellInput.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
						UserInfoFragment.barbaryAddressInput.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
					}
					
					// These fields are shared by all user types, so they are disabled regardless
					// of the type.
					UserInfoFragment.categorySpinner.setEnabled(false);
					UserInfoFragment.userNameInput.setEnabled(false);
					UserInfoFragment.firstNameInput.setEnabled(false);
					UserInfoFragment.lastNameInput.setEnabled(false);
					UserInfoFragment.fatherNameInput.setEnabled(false);
					UserInfoFragment.nationalCodeInput.setEnabled(false);
					UserInfoFragment.addressInput.setEnabled(false);
					UserInfoFragment.yearView.setEnabled(false);
					UserInfoFragment.monthView.setEnabled(false);
					UserInfoFragment.birthdayView.setEnabled(false);
					UserInfoFragment.provinceView.setEnabled(false);
					UserInfoFragment.cityView.setEnabled(false);
					UserInfoFragment.maleRadio.setEnabled(false);
					UserInfoFragment.femaleRadio.setEnabled(false);
					UserInfoFragment.nationalCardImage.setEnabled(false);
					// set text color
					UserInfoFragment.firstNameInput.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
					UserInfoFragment.lastNameInput.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
					UserInfoFragment.fatherNameInput.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
					UserInfoFragment.nationalCodeInput.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
					UserInfoFragment.addressInput.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
					UserInfoFragment.yearView.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
					UserInfoFragment.monthView.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
					UserInfoFragment.birthdayView.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
					UserInfoFragment.provinceView.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
					UserInfoFragment.cityView.setTextColor(callback.navigation.getResources().getColor(R.color.txt_light));
					// dim the gender chosen on the server
	                if(memberProfileObject.getGender().equals("male")){
	                	UserInfoFragment.maleRadio.setAlpha((float) 0.6);
	                } else if(memberProfileObject.getGender().equals("female")){
	                	UserInfoFragment.femaleRadio.setAlpha((float) 0.6);
	                }
                }catch (Exception e) {Log.i("_catch", "UserInfoFragment has not been created, yet");}
		}
		
		// based on member account's status
		switch ( ServerResponseParser.memberStatus ){
			case 1:
					RequestFragment2.skipIdentityCheck = true;
				break;
			case 5:
					RequestFragment2.isIdentityPending = true;
				break;
			case 3:
					RequestFragment2.isAccountInactive = true;
				break;
		}
	}

}
