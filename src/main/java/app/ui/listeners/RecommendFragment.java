/*
 * Lets the user pick phone contacts to refer. onCreateView binds two layouts (the contact picker
 * and a confirmation step) and loads the device's phone rows into ContactItem objects. It shows
 * them in a RecyclerView with a search box and hands the next-step button to
 * ContactSelectClickListener. That listener reads contacts and fills selectedNames, selectedIds
 * and template. The fields are package-private so the listeners in this package can use them
 * directly.
 */
package app.ui.listeners;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.ContactAdapter;
import app.model.ContactItem;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.CustomDialogs;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends Fragment {

    final int requestCode = 1444;
    SearchView searchView;
    RecyclerView contactsList;
    RelativeLayout nextStepSmsLayout;
    ContactAdapter contactsAdapter;
    Cursor contactsCursor;
    List<ContactItem> contacts;
    /**
     * selectedNames and selectedIds are parallel lists. The template holds the referral text with
     * a {count} placeholder.
     */
    List<String> selectedNames;
    List<String> selectedIds;
    String template;

    RelativeLayout firstLayout, secondLayout;
    TextView dialogMessageText, cancelSmsText, sendSmsText;
    ImageView closeRecommendIcon;
    RelativeLayout recommendLayout;

    CustomDialogs dialogHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_layout, container, false);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener5(this));

        firstLayout = view.findViewById(R.id.rel_first);
        secondLayout = view.findViewById(R.id.rel_second);
        searchView = view.findViewById(R.id.sv_contact);
        contactsList = view.findViewById(R.id.rv_recommend);
        nextStepSmsLayout = view.findViewById(R.id.rel_next_step_sms);
        dialogMessageText = view.findViewById(R.id.tv_dialog_message);
        cancelSmsText = view.findViewById(R.id.tv_cancel_sms);
        sendSmsText = view.findViewById(R.id.tv_send_sms);
        closeRecommendIcon = view.findViewById(R.id.iv_close_recommend);
        recommendLayout = view.findViewById(R.id.rel_recommend);

        MasterNavigation.currentPage = 0;

        // Must be created before getContacts() runs, because that method uses it to report an
        // empty contact list.
        dialogHelper = new CustomDialogs(getActivity());

        closeRecommendIcon.setOnClickListener(new OpenHomeClick(this));

        // getContacts also assigns the contacts field itself, so the returned list and the field
        // are the same object.
        contacts = getContacts();
        contactsAdapter = new ContactAdapter(contacts);
        contactsList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        contactsList.setAdapter(contactsAdapter);

        searchView.setOnQueryTextListener(new SearchQueryListener9(this));

        nextStepSmsLayout.setOnClickListener(new ContactSelectClickListener(this));

        return view;
    }

    /**
     * Queries every phone-number row, sorted by display name ascending, and builds ContactItem
     * objects with none selected. The cursor yields one row per number, so a contact with several
     * numbers appears once per number. The sort puts those rows next to each other, and the check
     * below keeps only the first row of each run of equal names.
     */
    public List<ContactItem> getContacts() {
        contacts = new ArrayList<>();
        // Reading this provider needs the contacts read permission. A null projection returns all
        // columns.
        contactsCursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");

        if (contactsCursor != null) {
            // An empty cursor shows the dialog, the loop then runs zero times, and an empty list
            // is returned.
            if (contactsCursor.getCount() == 0) {
                dialogHelper.showCustomDialog("لیست مخاطب های شما خالی است .");
            }

            while (contactsCursor.moveToNext()) {
                // Phone and Email rows share the same CONTACT_ID column, so the Email constant
                // reads the contact id here.
                String contactId = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID));
                String name = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // Spaces are stripped from the number; for example, "12 34" becomes "1234".
                String phoneNumber = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)).replace(" ", "");
                String avatar = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));

                ContactItem user = new ContactItem();
                user.setId(contactId);
                user.setAvatar(avatar);
                user.setName(name);
                user.setPhoneNumber(phoneNumber);
                user.setSelected(false);

                // skip a row whose name repeats the previous one
                if (contacts.size() != 0) {
                    // Only the last added name is compared. Sorted rows A, A, B give two items, A
                    // and B. Two different contacts with the same display name also collapse into
                    // one.
                    if (!user.getName().equals(contacts.get(contacts.size() - 1).getName())) {
                        contacts.add(user);
                    }
                } else {
                    contacts.add(user);
                }
            }
        } else {
            Log.e("Cursor close 1", "----");
        }

        contactsCursor.close();

        return contacts;
    }
}
