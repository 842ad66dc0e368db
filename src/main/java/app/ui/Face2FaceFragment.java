/*
 * Runs the start screen: a call list, status tabs, an internal-VoIP switch and a customer-invite
 * flow made of chained dialogs. onCreateView binds the views and click handlers, and onViewCreated
 * styles the toolbar, attaches the list adapter and subscribes to the shared view model's
 * LiveData. The invite flow moves from the invite dialog to the server-sharing dialog, then either
 * to manual entry or through the contact picker and a value-choice dialog, and on to the
 * name/mail/phone dialog, the distribution dialog and sendAppointment. sendAppointment posts the
 * appointment and then either shows the returned text for editing or hands it to the system share
 * chooser. The dialogs leave their inputs in the public editTexts, messageEditText and
 * selectedIndex fields, so the listener objects that receive this fragment can reach them.
 * viewModel must be assigned before selectStatusTab or any status or VoIP method runs.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.Videochatapp;
import com.quateren.quateren_videochat.backend_sdk.models.enums.AppStatusType;
import com.quateren.quateren_videochat.backend_sdk.models.enums.IntToBoolean;
import com.quateren.quateren_videochat.utils.DialogUtils;
import com.quateren.quateren_videochat.utils.NHToolbar;
import com.quateren.quateren_videochat.utils.SharingMethod;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import api.ApiCallback;
import api.VideochatAppCallback;
import api.FailureLogger;
import api.VideochatApi;
import app.adapters.CallListAdapter;
import app.adapters.OverviewItem;
import app.ui2.AlertButtonsShowListener;
import app.ui2.ColorUtils;
import app.ui2.DialogButtonsShowListener;
import app.ui2.ItemClickSupport;
import app.ui2.PhonePrefixWatcher;
import app.ui2.PreferenceUtils;
import app.ui2.ValidationUtils;
import app.viewmodel.MainViewModel;
import io.quateren.quaterenVideoChat.R;
import app.helpers.NotificationHelper;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class Face2FaceFragment extends BaseToolbarFragment implements EasyPermissions.PermissionCallbacks {
    public RecyclerView recyclerView;
    /**
     * Backing list for the call list. The same instance is passed to CallListAdapter in
     * onViewCreated, so the adapter and this field share one list.
     */
    public List<OverviewItem> items = new ArrayList<>();
    public CallListAdapter adapter;
    public TabLayout tabLayout;
    public SwitchCompat voipSwitch;
    public TextView voipTextOff;
    public TextView voipTextOn;
    public ImageView voipImageOff;
    public ImageView voipImageOn;
    public TextView calendarBadge;
    public MainViewModel viewModel;
    public EditText editText;
    /**
     * Input fields of the most recent name/mail/phone dialog, keyed "name", "mail" and "phone".
     * The map is replaced each time showNameMailPhoneDialog runs and is null before the first
     * call.
     */
    public Map<String, EditText> editTexts;
    /**
     * Text field of the most recent send-message dialog. It is assigned only after that dialog is
     * shown.
     */
    public EditText messageEditText;
    public LinearLayout helpView;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Row picked in the contact-value choice dialog. The dialog sets it to -1 ("nothing picked")
     * every time it is built, and the single-choice listener overwrites it.
     */
    public int selectedIndex;

    /**
     * Created during construction with this fragment, and attached to the toolbar in
     * onViewCreated.
     */
    public NHToolbar.RightIconClickListener rightIconListener = new ToolbarClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to the activity, so every fragment of the same activity shares this view model
        // and its LiveData. It is fetched first because selectStatusTab below already reads from
        // it.
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        View v = inflater.inflate(R.layout.face2face_fragment, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        tabLayout = (TabLayout) v.findViewById(R.id.tabLayout);
        voipSwitch = (SwitchCompat) v.findViewById(R.id.switch_voip);
        voipTextOff = (TextView) v.findViewById(R.id.switch_voip_text_off);
        voipTextOn = (TextView) v.findViewById(R.id.switch_voip_text_on);
        voipImageOff = (ImageView) v.findViewById(R.id.switch_voip_image_off);
        voipImageOn = (ImageView) v.findViewById(R.id.switch_voip_image_on);
        calendarBadge = (TextView) v.findViewById(R.id.textView_calendar_badge);
        helpView = (LinearLayout) v.findViewById(R.id.helpview);

        // Runs before the tab listener is attached, so restoring the saved tab does not trigger
        // applyStatusFilter or a status request to the server.
        selectStatusTab();

        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their visible text against string resources, not by
                // position. A tab whose text matches none of the three does nothing.
                // selectStatusTab picks tabs by position 0, 1 and 2, so the layout must keep
                // online, away, offline in that order for the two to agree.
                if (tab.getText().toString().equals(getString(R.string.startview_tabs_action_offline))) {
                    applyStatusFilter(Face2FaceFragment.this, EnumSet.of(AppStatusType.OFFLINE));
                } else if (tab.getText().toString().equals(getString(R.string.startview_tabs_action_away))) {
                    applyStatusFilter(Face2FaceFragment.this, EnumSet.of(AppStatusType.AWAY));
                } else if (tab.getText().toString().equals(getString(R.string.startview_tabs_action_online))) {
                    applyStatusFilter(Face2FaceFragment.this, EnumSet.of(AppStatusType.ONLINE));
                }
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);

        ImageView helpButton = (ImageView) v.findViewById(R.id.imageView_helpbutton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helpView.setVisibility(View.VISIBLE);
            }
        });

        ImageView helpViewCloseBtn = (ImageView) v.findViewById(R.id.helpview_btn_close);
        helpViewCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helpView.setVisibility(View.GONE);
            }
        });

        // Einstellungen: Interne Videotelfon.
        voipSwitch.setOnCheckedChangeListener(voipCheckedListener);

        // Entry point of the invite flow.
        ConstraintLayout button1 = (ConstraintLayout) v.findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInviteCustomerDialog(Face2FaceFragment.this);
            }
        });

        ConstraintLayout button2 = (ConstraintLayout) v.findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the appointments overview only when at least one accepted appointment
                // exists, and only when hosted by the main activity. With an empty list a toast is
                // shown instead.
                if (viewModel.getAcceptedAppointments().getValue().size() > 0) {
                    if (getMainActivity() != null) {
                        AppointmentsOverviewFragment fragment = new AppointmentsOverviewFragment();
                        getMainActivity().showFragment(fragment,"Face2FaceViewFragment",true);
                    }
                } else {
                    DialogUtils.showNormalToast(getContext(), getResources().getString(R.string.startview_no_appointment));
                }
            }
        });

        return v;
    }

    /**
     * Created during construction. updateVoipSwitch detaches and reattaches this same instance, so
     * replacing it later would leave the old one attached after the next update.
     */
    public CompoundButton.OnCheckedChangeListener voipCheckedListener = new VoipSwitchListener(this);

    // Contact picker ---------------------------------------------------------------------------------------------------------------------
    private static final int READ_CONTACTS_PERMISSION = 2000;

    /**
     * Static entry point through which the dialog listeners reach the private permission method.
     */
    public static void askContactPermission(Face2FaceFragment fragment) {
        fragment.requestContactPermission();
    }
    /**
     * When READ_CONTACTS is already granted, this opens the system contact picker. Otherwise it
     * asks for the permission with a themed rationale dialog. The result of either path comes back
     * through onActivityResult or onRequestPermissionsResult.
     */
    @AfterPermissionGranted(READ_CONTACTS_PERMISSION)
    private void requestContactPermission() {
        String[] permissions = {Manifest.permission.READ_CONTACTS};

        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            // Create an intent that will start the Contacts app
            final int PICK_CONTACT = 1000;
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // With startActivityForResult, when the Contacts go to back, onActivityResult is called to manage the result
            startActivityForResult(intent, PICK_CONTACT);
        } else {
            // The helper is used here only to get a Context for loading the rationale and button
            // strings.
            PermissionHelper<Fragment> builder = PermissionHelper.newInstance(this);

            String rationale = builder.getContext().getString(R.string.rationale_contacts);
            if (rationale == null) {
                rationale = builder.getContext().getString(R.string.rationale_ask);
            }
            String positiveButton = builder.getContext().getString(android.R.string.ok);
            String negativeButton = builder.getContext().getString(android.R.string.cancel);
            int theme = R.style.MyAlertDialogStyle;

            EasyPermissions.requestPermissions(new PermissionRequest.Builder(
                    this,
                    READ_CONTACTS_PERMISSION,
                    permissions)
                    .setRationale(rationale)
                    .setPositiveButtonText(positiveButton)
                    .setNegativeButtonText(negativeButton)
                    .setTheme(theme)
                    .build());
        }
    }

    // Retrieve contact data
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including the user backing out of the picker, falls
        // through to the else branch.
        if (resultCode == Activity.RESULT_OK) {
            // Check the request code, because we can make different requests getting back to this point
            if (requestCode == 1000/*PICK_CONTACT*/) {
                // After the back from Contact Picker, we need to retrieve the Data
                String name = null;
                // Stays empty when the picked URI returns no row. The phone and email queries then
                // match no contact and add nothing.
                String userIdentifier = "";
                List<String> contactValues = new ArrayList<String>();
                try {
                    // getData() method will have the Content Uri of the selected contact
                    Uri uri = data.getData();

                    ContentResolver resolver = getActivity().getContentResolver();

                    //Query the content uri
                    Cursor cursor = resolver.query(uri, null, null, null,null);

                    if (cursor.moveToFirst()) {
                        // column index of the contact ID
                        userIdentifier = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // column index of  DISPLAY NAME
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    }
                    // IS PHONE
                    int hasPhone = Integer.parseInt(
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                    if (hasPhone > 0) {
                        // Finds every phone row whose CONTACT_ID equals the picked contact's _ID,
                        // passed as a selection argument. Numbers are added in cursor order.
                        Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { userIdentifier }, null);
                        while (phones.moveToNext()) {
                            String number = phones.getString(phones.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                            contactValues.add(number);
                        }
                        phones.close();
                    }
                    // GET EMAILS
                    Cursor emails = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", new String[] { userIdentifier }, null);
                    int dataIdx = emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                    while (emails.moveToNext()) {
                        contactValues.add(emails.getString(dataIdx));
                    }
                    emails.close();
                    cursor.close();
                    // name can still be null here if the contact row was missing, and the choice
                    // dialog then has no title.
                    showContactChoiceDialog(name, contactValues);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.e("Face2FaceViewFragment", "Failed to pick contact");
            // A cancelled or failed pick returns the user to the server-sharing dialog.
            if (requestCode == 1000) {
                showServerSharingDialog();
            }
        }
    }

    /**
     * Lists a contact's phone numbers and emails for a single choice. An email goes straight into
     * the name/mail/phone dialog. A phone number is normalized to international form first and
     * accepted only if it is a mobile number.
     */
    public final void showContactChoiceDialog(String name, List<String> contactValues) {
        final String contactName = name;
        final List<String> contacts = contactValues;
        // String to String array
        String[] values = contactValues.toArray(new String[contactValues.size()]);

        // Reset so that a choice from an earlier dialog cannot carry over.
        selectedIndex = -1;

        // create dialog
        Context context = getContext();
        int themeId = R.style.MyAlertDialogStyle;
        // Select listener
        DialogInterface.OnClickListener singleChoiceListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                selectedIndex = which;
            }
        };
        // Ok listener
        String okButton = getResources().getString(R.string.dialog_invitecustomer_choicecontactdata_button_accept);
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Covers the case where OK is pressed with nothing picked (-1). A toast is shown
                // and this handler does not dismiss the dialog.
                if (selectedIndex < 0 || selectedIndex >= contacts.size()) {
                    DialogUtils.showNormalToast(getContext(), getResources().getString(R.string.dialog_invitecustomer_choicecontactdata_novalueselected));
                } else {
                    String contactValue = contacts.get(selectedIndex);
                    boolean isEmail = ValidationUtils.isEmailValid(contactValue);
                    if (isEmail) {
                        dialog.dismiss();
                        // show dialog with contact data
                        showNameMailPhoneDialog(Face2FaceFragment.this, contactName, contactValue, "");
                    } else {
                        // Strips spaces and then any remaining whitespace runs, so a value like
                        // "0171 123 4567" becomes "01711234567".
                        contactValue = contactValue.replace(" ","").replaceAll("\\s+", "");
                        // A leading 0 is taken as a national trunk prefix and replaced with the
                        // device region's calling code. For example, with region DE, "01711234567"
                        // becomes "1711234567" and then "+491711234567".
                        if (contactValue.startsWith("0")) {
                            contactValue = contactValue.substring(1);
                            contactValue = "+" + PhoneNumberUtil.createInstance(getContext()).getCountryCodeForRegion(Locale.getDefault().getCountry()) + contactValue;
                        }
                        // A valid number that is not a mobile number gets an explanatory toast. A
                        // value that is not a valid number at all gets no message. In both cases
                        // this handler does not dismiss the dialog.
                        if (ValidationUtils.isMobileNumber(getContext(), contactValue)) {
                            dialog.dismiss();
                            // show dialog with contact data
                            showNameMailPhoneDialog(Face2FaceFragment.this, contactName, "", contactValue);
                        } else {
                            if (ValidationUtils.isPhoneValid(contactValue)) {
                                DialogUtils.showNormalToast(getContext(), getResources().getString(R.string.dialog_invitecustomer_namemailphone_phoneMustBeMobileNumber));
                            }
                        }
                    }
                }
            }
        };
        // First negative button listener
        String cancelButton = getResources().getString(R.string.dialog_invitecustomer_choicecontactdata_button_cancel);
        // Cancel leaves the choice dialog and goes back to the server-sharing dialog.
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showServerSharingDialog();
            }
        };
        // Builds the dialog
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeId);
        builder.setTitle(contactName);
        // Initial checked index -1 means no row is pre-selected, which matches selectedIndex
        // starting at -1.
        builder.setSingleChoiceItems(values, -1, singleChoiceListener);
        // The builder gets null button listeners. The real handlers are installed through
        // AlertButtonsShowListener once the dialog is shown, and they call dismiss themselves only
        // on their success paths.
        builder.setPositiveButton(okButton, null);
        builder.setNegativeButton(cancelButton, null);
        // Not cancelable, so back press and outside touches do not close it; only the buttons do.
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.setOnShowListener(new AlertButtonsShowListener(okListener, cancelListener));
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the @AfterPermissionGranted method on success.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        perms.size();

        boolean somePermissionPermanentlyDenied = false;
        for (String perm : perms) {
            // A denial counts as permanent when the fragment has no host, or when the system no
            // longer offers a rationale for the permission (for example after the user chose not
            // to be asked again). The loop stops at the first such permission.
            somePermissionPermanentlyDenied = getHost() == null || !shouldShowRequestPermissionRationale(perm);
            if (somePermissionPermanentlyDenied) {
                break;
            }
        }
        // Only a permanent denial leads to the app-settings dialog. A plain denial ends the flow
        // silently.
        if (somePermissionPermanentlyDenied) {
            Context context = getContext();

            String title = getString(R.string.title_settings_dialog);
            String rationale = getString(R.string.rationale_ask_again);
            String positiveButton = getString(R.string.setting);
            String negativeButton = getString(R.string.cancel);

            if (TextUtils.isEmpty(rationale)) {
                rationale = context.getString(R.string.rationale_ask_again);
            }

            if (TextUtils.isEmpty(title)) {
                title = context.getString(R.string.title_settings_dialog);
            }

            if (TextUtils.isEmpty(positiveButton)) {
                positiveButton = context.getString(android.R.string.ok);
            }

            if (TextUtils.isEmpty(negativeButton)) {
                negativeButton = context.getString(android.R.string.cancel);
            }

            int theme = R.style.MyAlertDialogStyle;

            new AppSettingsDialog.Builder(this)
                .setThemeResId(theme)
                .setRationale(rationale)
                .setTitle(title)
                .setPositiveButton(positiveButton)
                .setNegativeButton(negativeButton)
                .setRequestCode(3000)
                .build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        perms.size();
    }

    /**
     * Enables or disables the switch together with its labels and icons. Disabling always shows
     * the off state but leaves the cached user setting alone. Enabling restores the shown state
     * from the cached user's internalVoip, once app data has been loaded.
     */
    public final void setVoipEnabled(boolean enabled) {
        voipSwitch.setEnabled(enabled);
        voipTextOff.setEnabled(enabled);
        voipTextOn.setEnabled(enabled);
        voipImageOff.setEnabled(enabled);
        voipImageOn.setEnabled(enabled);
        if (enabled) {
            if (viewModel.getVideochatapp().getValue() != null) {
                updateVoipSwitch(viewModel.getVideochatapp().getValue().getUser().getInternalVoip());
            }
        } else {
            updateVoipSwitch(IntToBoolean.NO);
        }
    }

    /**
     * Updates the switch and writes the value into the cached user object, so a later
     * setVoipEnabled(true) shows it. No request is sent from here.
     */
    public final void updateInternalVoip(IntToBoolean internalVoip) {
        updateVoipSwitch(internalVoip);
        if (viewModel.getVideochatapp().getValue() != null) {
            viewModel.getVideochatapp().getValue().getUser().setInternalVoip(internalVoip);
        }
    }

    /**
     * Any value other than YES, including null, shows the off state. Off shows the "off" text and
     * image; on shows the "on" pair.
     */
    public final void updateVoipSwitch(IntToBoolean internalVoip) {
        if (internalVoip == IntToBoolean.YES) {
            // The listener is removed around setChecked so that this programmatic change does not
            // reach voipCheckedListener.
            voipSwitch.setOnCheckedChangeListener(null);
            voipSwitch.setChecked(true);
            voipSwitch.setOnCheckedChangeListener(voipCheckedListener);

            voipTextOff.setVisibility(View.INVISIBLE);
            voipTextOn.setVisibility(View.VISIBLE);
            voipImageOff.setVisibility(View.INVISIBLE);
            voipImageOn.setVisibility(View.VISIBLE);
        } else {
            voipSwitch.setOnCheckedChangeListener(null);
            voipSwitch.setChecked(false);
            voipSwitch.setOnCheckedChangeListener(voipCheckedListener);

            voipTextOff.setVisibility(View.VISIBLE);
            voipTextOn.setVisibility(View.INVISIBLE);
            voipImageOff.setVisibility(View.VISIBLE);
            voipImageOn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Static counterpart of setAppStatus, used by the tab listener. Both show the loading
     * indicator before asking the view model to change the online status.
     */
    public static void applyStatusFilter(Face2FaceFragment fragment, EnumSet<AppStatusType> appStatus) {
        fragment.showLoading();
        fragment.viewModel.setOnlineStatus(fragment.getContext(), appStatus);
    }

    public final void setAppStatus(EnumSet<AppStatusType> status) {
        showLoading();
        viewModel.setOnlineStatus(getContext(), status);
    }

    /**
     * Three choices: enter the customer data by hand (all fields start empty), pick it from
     * contacts (through the permission check), or go back to the invite dialog.
     */
    public final void showServerSharingDialog() {
        DialogUtils.showThreeButtonDialog(
            getContext(),
            getResources().getString(R.string.dialog_invitecustomer_serversharing_title),
            getResources().getString(R.string.dialog_invitecustomer_serversharing_text),
            getResources().getString(R.string.dialog_invitecustomer_serversharing_button_accept),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    showNameMailPhoneDialog(Face2FaceFragment.this, "", "", "");
                }
            },
            getResources().getString(R.string.dialog_invitecustomer_serversharing_button_accept2),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    askContactPermission(Face2FaceFragment.this);
                }
            },
            getResources().getString(R.string.dialog_invitecustomer_serversharing_button_cancel),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    showInviteCustomerDialog(Face2FaceFragment.this);
                }
            });
    }

    /**
     * First dialog of the invite flow. Each button's listener receives the fragment so it can
     * continue the flow.
     */
    public static void showInviteCustomerDialog(Face2FaceFragment fragment) {
        DialogUtils.showThreeButtonDialog(
            fragment.getContext(),
            fragment.getResources().getString(R.string.dialog_invitecustomer_title),
            fragment.getResources().getString(R.string.dialog_invitecustomer_text),
            fragment.getResources().getString(R.string.dialog_invitecustomer_button_accept),
            new InviteNameDialogListener(fragment),
            fragment.getResources().getString(R.string.dialog_invitecustomer_button_accept2),
            new SendByServerDialogListener(fragment),
            fragment.getResources().getString(R.string.dialog_invitecustomer_button_cancel),
            new CancelDialogListener(fragment));
    }

    /**
     * Builds the send buttons from the available methods. Both SERVER_SMS and SERVER_EMAIL give
     * three buttons; one of them gives two; neither shows no dialog. For example, {SERVER_EMAIL}
     * gives a two-button dialog whose send button uses the accept2 label with the mail listener.
     * Cancel reopens the contact-data dialog with the same client values.
     */
    public static void showDistributionDialog(Face2FaceFragment fragment, final EnumSet<SharingMethod> methods, final String clientName, final String clientMail, final String clientPhone) {
        final BackToContactDataDialogListener cancelListener = new BackToContactDataDialogListener(fragment, clientName, clientMail, clientPhone);
        final SmsInviteListener smsSending = new SmsInviteListener(fragment, methods, clientName, clientMail, clientPhone);
        final EmailInviteListener mailSending = new EmailInviteListener(fragment, methods, clientName, clientMail, clientPhone);
        // Logic to distribute the buttons
        if (methods.contains(SharingMethod.SERVER_SMS) && methods.contains(SharingMethod.SERVER_EMAIL)) {
            // show three button dialog
            DialogUtils.showThreeButtonDialog(fragment.getContext(),
                fragment.getResources().getString(R.string.dialog_invitecustomer_distribution_title),
                fragment.getResources().getString(R.string.dialog_invitecustomer_distribution_text),
                fragment.getResources().getString(R.string.dialog_invitecustomer_distribution_button_accept),
                smsSending,
                fragment.getResources().getString(R.string.dialog_invitecustomer_distribution_button_accept2),
                mailSending,
                fragment.getResources().getString(R.string.dialog_invitecustomer_distribution_button_cancel),
                cancelListener);
        } else if (methods.contains(SharingMethod.SERVER_SMS)) {
            // show two button dialog
            DialogUtils.showTwoButtonDialog(fragment.getContext(),
                fragment.getResources().getString(R.string.dialog_invitecustomer_distribution_title),
                fragment.getResources().getString(R.string.dialog_invitecustomer_distribution_text),
                fragment.getResources().getString(R.string.dialog_invitecustomer_distribution_button_accept),
                smsSending,
                fragment.getResources().getString(R.string.dialog_invitecustomer_distribution_button_cancel),
                cancelListener);
        } else if (methods.contains(SharingMethod.SERVER_EMAIL)) {
            // show two button dialog
            DialogUtils.showTwoButtonDialog(fragment.getContext(),
                fragment.getResources().getString(R.string.dialog_invitecustomer_distribution_title),
                fragment.getResources().getString(R.string.dialog_invitecustomer_distribution_text),
                fragment.getResources().getString(R.string.dialog_invitecustomer_distribution_button_accept2),
                mailSending,
                fragment.getResources().getString(R.string.dialog_invitecustomer_distribution_button_cancel),
                cancelListener);
        }
    }

    /**
     * Collects the customer's name, mail and phone, using any non-empty value passed in as a
     * prefill. The confirm and cancel handlers are installed when the dialog is shown. The inputs
     * are published through fragment.editTexts, replacing those of any earlier dialog.
     */
    public static void showNameMailPhoneDialog(Face2FaceFragment fragment, final String clientName, final String clientMail, final String clientPhone) {
        Context context = fragment.getContext();
        String title = fragment.getResources().getString(R.string.dialog_invitecustomer_namemailphone_title);
        String message = fragment.getResources().getString(R.string.dialog_invitecustomer_namemailphone_text);

        String okButton = fragment.getResources().getString(R.string.dialog_invitecustomer_namemailphone_button_accept);
        final InviteCustomerClickListener inviteClientSending = new InviteCustomerClickListener(fragment);

        String cancelButton = fragment.getResources().getString(R.string.dialog_invitecustomer_namemailphone_button_cancel);
        final BackToServerSharingDialogListener cancelSending = new BackToServerSharingDialogListener(fragment);

        int themeId = R.style.MyAlertDialogStyle;

        final Dialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeId);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(okButton, null);
        builder.setNegativeButton(cancelButton, null);
        builder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the dialog takes ownership of the view through setView.
        View llNameMailPhone = inflater.inflate(R.layout.alertdialog_input_name_mail_phone, null);

        builder.setView(llNameMailPhone);

        EditText editText_name = (EditText) llNameMailPhone.findViewById(R.id.editText_name);
        EditText editText_mail = (EditText) llNameMailPhone.findViewById(R.id.editText_mail);
        EditText editText_phone = (EditText) llNameMailPhone.findViewById(R.id.editText_phone);
        // Prefix built from the device region's calling code, for example "+49" for region DE. The
        // cursor is placed after it so typing continues the number.
        String prefix = "+" + PhoneNumberUtil.createInstance(context).getCountryCodeForRegion(Locale.getDefault().getCountry());
        editText_phone.setText(prefix);
        editText_phone.setSelection(prefix.length());

        editText_phone.addTextChangedListener(
            new PhonePrefixWatcher(editText_phone)
        );

        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogButtonsShowListener(inviteClientSending, cancelSending));
        alertDialog.show();

        // The map is filled after show(). Button clicks can only arrive later, so a handler that
        // reads fragment.editTexts at click time finds this dialog's fields.
        Map<String, EditText> et = new HashMap<>();
        et.put("name", editText_name);
        et.put("mail", editText_mail);
        et.put("phone", editText_phone);
        fragment.editTexts = et;

        if (!TextUtils.isEmpty(clientName)) {
            fragment.editTexts.get("name").setText(clientName);
        }
        if (!TextUtils.isEmpty(clientMail)) {
            fragment.editTexts.get("mail").setText(clientMail);
        }
        if (!TextUtils.isEmpty(clientPhone)) {
            // A phone value passed in replaces the prefix entirely; it already carries its own "+"
            // code when it comes from the choice dialog. An empty value keeps the prefix.
            fragment.editTexts.get("phone").setText(clientPhone);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears this notification id every time the screen comes to the foreground.
        NotificationHelper.cancelNotification(getContext(), 222222222);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ColorUtils.applySystemBarColors(getActivity(), getResources().getColor(R.color.background2));

        // The toolbar shares the system bar color, and the right button opens the menu through
        // rightIconListener.
        toolbar.setBackgroundColor(getResources().getColor(R.color.background2));
        toolbar.setNavigationIconColor(getResources().getColor(R.color.icons));
        toolbar.setRightImageButton(R.drawable.ic_baseline_menu_24, getResources().getColor(R.color.icons));
        toolbar.setRightIconListener(rightIconListener);
        toolbar.setTitleColor(getResources().getColor(R.color.text));
        toolbar.setTitle(getResources().getString(R.string.startview_title));

        showLoading();

        // RECYCLERVIEW
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(manager);
        adapter = new CallListAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);

        // Item taps go to a ChatStateListener with code 5. Each listener below gets its own
        // integer so it can tell which source it serves.
        ItemClickSupport.get(recyclerView).onItemClickListener = new ChatStateListener(this, 5);

        // Observers are tied to the view lifecycle, so they are removed when the view is destroyed
        // and re-registered without duplicates when it is recreated.
        viewModel.getVideochatapp().observe(getViewLifecycleOwner(), new ChatStateListener(this, 0));
        MainViewModel model = this.viewModel;
        // The view model's LiveData fields may still be null the first time this runs, so they are
        // created on demand before observe is called.
        if (model.statusUpdated == null) {
            model.statusUpdated = new MutableLiveData<>();
        }
        model.statusUpdated.observe(getViewLifecycleOwner(), new ChatStateListener(this, 1));
        if (model.joinResult == null) {
            model.joinResult = new MutableLiveData<>();
        }
        model.joinResult.observe(getViewLifecycleOwner(), new ChatStateListener(this, 2));
        viewModel.getAcceptedAppointments().observe(getViewLifecycleOwner(), new ChatStateListener(this, 3));
        if (model.listItems == null) {
            (model.listItems = new MutableLiveData<>()).setValue(new ArrayList<>());
        }
        model.listItems.observe(getViewLifecycleOwner(), new ChatStateListener(this, 4));
    }

    /**
     * Maps the stored status to tab position: ONLINE to 0, AWAY to 1, OFFLINE to 2. A null or
     * other status leaves the current tab unchanged.
     */
    public final void selectStatusTab() {
        if (viewModel.getStatus().getValue() != null) {
            switch (viewModel.getStatus().getValue()) {
                case ONLINE:
                    tabLayout.selectTab(tabLayout.getTabAt(0), true);
                    break;
                case AWAY:
                    tabLayout.selectTab(tabLayout.getTabAt(1), true);
                    break;
                case OFFLINE:
                    tabLayout.selectTab(tabLayout.getTabAt(2), true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Registers an appointment on the server. For SERVER_SMS and SERVER_EMAIL the
     * returned message is shown for editing, for DEVICE_SHARING it is shared via the
     * device (see {@link SharingMethod}).
     */
    public final void sendAppointment(final SharingMethod method, final EnumSet<SharingMethod> methods,
                                 final String clientName, final String clientMail, final String clientPhone) {
        // Shows loading, then posts an addappointment request that carries the stored login, the
        // current time, a 60-minute validity, the sharing type and the client data. The callback
        // chooses the next step from the method used.
        showLoading();
        VideochatApi videochatApi = NH_Application.apiService;
        ApiCallback<Videochatapp> callback = new ApiCallback<Videochatapp>() {
                @Override
                public void onFailure(ApiCallback.ErrorType errorType) {
                    FailureLogger.logFailure("failure: ", errorType, ">");
                    // The response can arrive after the fragment has been detached. getResources
                    // and getContext are not usable then, so the callback stops here.
                    if (!isAdded()) return;
                    hideLoading();
                    DialogUtils.showErrorToast(getContext(), getResources().getString(R.string.error_occurred));
                }

                @Override
                public void onSuccess(Videochatapp result, Boolean status) {
                    Objects.toString(result);
                    if (!isAdded()) return;
                    hideLoading();
                    // SERVER_SMS and SERVER_EMAIL open the editable message dialog; DEVICE_SHARING
                    // sends the returned text to the share chooser. Other methods only hide the
                    // loading indicator.
                    if (method.equals(SharingMethod.SERVER_SMS) || method.equals(SharingMethod.SERVER_EMAIL)) {
                        showSendSharingMessageDialog(method, methods, clientName, clientMail, clientPhone, result);
                    } else if (method.equals(SharingMethod.DEVICE_SHARING)) {
                        // Message to InstantMessanger
                        String msgText = result.getMsgtext();
                        shareTextToInstantMessanger(msgText);
                    }
                }
            };
        // Login data is read from preferences under these keys and sent with every request.
        String email = PreferenceUtils.getPreference(videochatApi.context, "user_mail");
        String password = PreferenceUtils.getPreference(videochatApi.context, "user_password");
        String userId = PreferenceUtils.getPreference(videochatApi.context, "user_id");
        String token = PreferenceUtils.getPreference(videochatApi.context, "user_token");
        Date date = new Date();
        // The current time is formatted as "yyyy-MM-dd HH:mm" using the app's configured locale.
        String dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                videochatApi.context.getResources().getConfiguration().locale).format(date);
        JsonObject params = new JsonObject();
        params.addProperty("email", email);
        params.addProperty("password", password);
        params.addProperty("uid", userId);
        params.addProperty("token", token);
        params.addProperty("platform", "android");
        params.addProperty("versionCode", 38);
        params.addProperty("date", dateText);
        params.addProperty("validMinutes", "60");
        // The server-side type code comes from the chosen SharingMethod.
        params.addProperty("type", method.getValue());
        params.addProperty("name", clientName);
        params.addProperty("clientEmail", clientMail);
        params.addProperty("clientPhone", clientPhone);
        // Posted relative to the API base URL. VideochatAppCallback wraps the local callback,
        // which receives the parsed result.
        videochatApi.service.enqueue(videochatApi.baseUrl, "/api/3.0/videochatapp/addappointment", params,
                new VideochatAppCallback(videochatApi, callback));
    }

    /**
     * Shows the server's message text for editing before it is sent. Both buttons are passed
     * straight to the builder, so the standard AlertDialog behavior dismisses the dialog after
     * either click. Cancel reopens the distribution dialog with the same methods and client data.
     */
    private void showSendSharingMessageDialog(final SharingMethod method, final EnumSet<SharingMethod> methods,
                                              final String clientName, final String clientMail, final String clientPhone, final Videochatapp mapp) {
        Context context = getContext();
        String title = getResources().getString(R.string.dialog_invitecustomer_sendtext_title);
        String message = getResources().getString(R.string.dialog_invitecustomer_sendtext_text);

        String okButton = getResources().getString(R.string.dialog_invitecustomer_sendtext_button_accept);
        final SendMessageClickListener sendMessageSending = new SendMessageClickListener(this, method, clientPhone, mapp, clientMail);

        String cancelButton = getResources().getString(R.string.dialog_invitecustomer_sendtext_button_cancel);
        final BackToDistributionDialogListener backToDistribution = new BackToDistributionDialogListener(this, methods, clientName, clientMail, clientPhone);

        int themeId = R.style.MyAlertDialogStyle;

        final Dialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeId);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(okButton, sendMessageSending);
        builder.setNegativeButton(cancelButton, backToDistribution);
        builder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View llNameMailPhone = inflater.inflate(R.layout.alertdialog_input_text, null);

        builder.setView(llNameMailPhone);
        EditText text = (EditText) llNameMailPhone.findViewById(R.id.editText);
        alertDialog = builder.create();
        alertDialog.show();

        // Assigned after show(), so the send listener, which runs on a later click, can read the
        // edited text through this field.
        messageEditText = text;
        // An empty server text leaves the field blank for the user to fill in.
        if (!TextUtils.isEmpty(mapp.getMsgtext())) {
            messageEditText.setText(mapp.getMsgtext());
        }

    }

    /**
     * Shares the message as plain text through the system chooser. This happens only while the
     * fragment is hosted by the main activity; otherwise nothing is shared.
     */
    private void shareTextToInstantMessanger(String msgText) {
        if (getMainActivity() != null) {
            Activity activity = getMainActivity();
            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, msgText);
            activity.startActivity(Intent.createChooser(shareIntent, "TEST"));
        }
    }
}
