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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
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
import java.util.Map;
import java.util.Objects;

import api.ApiCallback;
import api.ApiResponseHandler;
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
import notifications.NotificationHelper;
import u3.o5_2;

public class Face2FaceFragment extends BaseToolbarFragment implements qa.c_2.a_2 {
    public RecyclerView recyclerView;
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
    public Map<String, EditText> editTexts;
    public EditText messageEditText;
    public LinearLayout helpView;
    public static final int DEFAULT_INDEX = 0;
    public int selectedIndex;

    public NHToolbar.RightIconClickListener rightIconListener = new ToolbarRightIconListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewModel = new y0.p_2(l0()).a(MainViewModel.class);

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

        selectStatusTab();

        TabLayout.d_2 tabListener = new TabLayout.d_2() {
            @Override
            public void a(TabLayout.f_2 tab) { }

            @Override
            public void b(TabLayout.f_2 tab) { }

            @Override
            public void c(TabLayout.f_2 tab) {
                if (tab.b.equals(I(R.string.startview_tabs_action_offline))) {
                    applyStatusFilter(Face2FaceFragment.this, EnumSet.of(AppStatusType.OFFLINE));
                } else if (tab.b.equals(I(R.string.startview_tabs_action_away))) {
                    applyStatusFilter(Face2FaceFragment.this, EnumSet.of(AppStatusType.AWAY));
                } else if (tab.b.equals(I(R.string.startview_tabs_action_online))) {
                    applyStatusFilter(Face2FaceFragment.this, EnumSet.of(AppStatusType.ONLINE));
                }
            }
        };
        if (!tabLayout.Q.contains(tabListener)) {
            tabLayout.Q.add(tabListener);
        }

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
                if (viewModel.getAcceptedAppointments().d().size() > 0) {
                    if (getMainActivity() != null) {
                        AppointmentsOverviewFragment fragment = new AppointmentsOverviewFragment();
                        getMainActivity().showFragment(fragment,"Face2FaceViewFragment",true);
                    }
                } else {
                    DialogUtils.showNormalToast(r(), E().getString(R.string.startview_no_appointment));
                }
            }
        });

        return v;
    }

    public CompoundButton.OnCheckedChangeListener voipCheckedListener = new VoipCheckedChangeListener(this);

    // Contact picker ---------------------------------------------------------------------------------------------------------------------
    private static final int READ_CONTACTS_PERMISSION = 2000;

    public static void askContactPermission(Face2FaceFragment fragment) {
        fragment.requestContactPermission();
    }
    @qa.a_2(READ_CONTACTS_PERMISSION)
    private void requestContactPermission() {
        String[] permissions = {Manifest.permission.READ_CONTACTS};

        if (qa.c_2.a(r(), permissions)) {
            // Create an intent that will start the Contacts app
            final int PICK_CONTACT = 1000;
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // With startActivityForResult, when the Contacts go to back, onActivityResult is called to manage the result
            startActivityForResult(intent, PICK_CONTACT);
        } else {
            ra.b_2 builder = new ra.b_2(this);

            String rationale = builder.b().getString(R.string.rationale_contacts);
            if (rationale == null) {
                rationale = builder.b().getString(R.string.rationale_ask);
            }
            String positiveButton = builder.b().getString(android.R.string.ok);
            String negativeButton = builder.b().getString(android.R.string.cancel);
            int theme = R.style.MyAlertDialogStyle;

            qa.c_2.c(new pub.devrel.easypermissions.a_2(
                    builder,
                    permissions,
                    READ_CONTACTS_PERMISSION,
                    rationale,
                    positiveButton,
                    negativeButton,
                    theme,
                    null));
        }
    }

    // Retrieve contact data
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Check the request code, because we can make different requests getting back to this point
            if (requestCode == 1000/*PICK_CONTACT*/) {
                // After the back from Contact Picker, we need to retrieve the Data
                String name = null;
                String userIdentifier = "";
                List<String> contactValues = new ArrayList<String>();
                try {
                    // getData() method will have the Content Uri of the selected contact
                    Uri uri = data.getData();

                    ContentResolver resolver = o().getContentResolver();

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
                    showContactChoiceDialog(name, contactValues);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.e("Face2FaceViewFragment", "Failed to pick contact");
            if (requestCode == 1000) {
                showServerSharingDialog();
            }
        }
    }

    public final void showContactChoiceDialog(String name, List<String> contactValues) {
        final String contactName = name;
        final List<String> contacts = contactValues;
        // String to String array
        String[] values = contactValues.toArray(new String[contactValues.size()]);

        selectedIndex = -1;

        // create dialog
        Context context = r();
        int themeId = R.style.MyAlertDialogStyle;
        // Select listener
        DialogInterface.OnClickListener singleChoiceListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                selectedIndex = which;
            }
        };
        // Ok listener
        String okButton = E().getString(R.string.dialog_invitecustomer_choicecontactdata_button_accept);
        DialogInterface.OnClickListener singleClick1Listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (selectedIndex < 0 || selectedIndex >= contacts.size()) {
                    DialogUtils.showNormalToast(r(), E().getString(R.string.dialog_invitecustomer_choicecontactdata_novalueselected));
                } else {
                    String contactValue = contacts.get(selectedIndex);
                    boolean isEmail = ValidationUtils.isEmailValid(contactValue);
                    if (isEmail) {
                        dialog.dismiss();
                        // show dialog with contact data
                        showNameMailPhoneDialog(Face2FaceFragment.this, contactName, contactValue, "");
                    } else {
                        contactValue = contactValue.replace(" ","").replaceAll("\\s+", "");
                        if (contactValue.startsWith("0")) {
                            contactValue = contactValue.substring(1);
                            contactValue = "+" + k5.l0_2.c(r()) + contactValue;
                        }
                        if (ValidationUtils.isMobileNumber(r(), contactValue)) {
                            dialog.dismiss();
                            // show dialog with contact data
                            showNameMailPhoneDialog(Face2FaceFragment.this, contactName, "", contactValue);
                        } else {
                            if (ValidationUtils.isPhoneValid(contactValue)) {
                                DialogUtils.showNormalToast(r(), E().getString(R.string.dialog_invitecustomer_namemailphone_phoneMustBeMobileNumber));
                            }
                        }
                    }
                }
            }
        };
        // First negative button listener
        String cancelButton1 = E().getString(R.string.dialog_invitecustomer_choicecontactdata_button_cancel);
        DialogInterface.OnClickListener singleClick1ListenerCancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showServerSharingDialog();
            }
        };
        // Builds the dialog
        Dialog dialog;
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(context, themeId);
        AlertController.b_2 params = builder.a;
        params.d = contactName;
        params.m = values;
        params.o = singleChoiceListener;
        params.r = -1;
        params.q = true;
        params.g = okButton;
        params.h = null;
        params.i = cancelButton1;
        params.j = null;
        params.k = false;
        dialog = builder.a();
        dialog.setOnShowListener(new AlertButtonsShowListener(singleClick1Listener, singleClick1ListenerCancel));
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        qa.c_2.b(requestCode, permissions, grantResults, this);
    }

    @Override
    public void g(int requestCode, List<String> perms) {
        perms.size();

        boolean somePermissionPermanentlyDenied = false;
        for (String perm : perms) {
            somePermissionPermanentlyDenied = C == null || !C.j(perm);
            if (somePermissionPermanentlyDenied) {
                break;
            }
        }
        if (somePermissionPermanentlyDenied) {
            Context context = r();

            String title = I(R.string.title_settings_dialog);
            String rationale = I(R.string.rationale_ask_again);
            String positiveButton = I(R.string.setting);
            String negativeButton = I(R.string.cancel);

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

            new qa.b_2(
                this,
                theme,
                rationale,
                title,
                positiveButton,
                negativeButton,
                3000,
                0,
                null).b();
        }
    }

    @Override
    public void h(int requestCode, List<String> perms) {
        perms.size();
    }

    public final void setVoipEnabled(boolean enabled) {
        voipSwitch.setEnabled(enabled);
        voipTextOff.setEnabled(enabled);
        voipTextOn.setEnabled(enabled);
        voipImageOff.setEnabled(enabled);
        voipImageOn.setEnabled(enabled);
        if (enabled) {
            if (viewModel.getVideochatapp().d() != null) {
                updateVoipSwitch(viewModel.getVideochatapp().d().getUser().getInternalVoip());
            }
        } else {
            updateVoipSwitch(IntToBoolean.NO);
        }
    }

    public final void updateInternalVoip(IntToBoolean internalVoip) {
        updateVoipSwitch(internalVoip);
        if (viewModel.getVideochatapp().d() != null) {
            viewModel.getVideochatapp().d().getUser().setInternalVoip(internalVoip);
        }
    }

    public final void updateVoipSwitch(IntToBoolean internalVoip) {
        if (internalVoip == IntToBoolean.YES) {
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

    public static void applyStatusFilter(Face2FaceFragment fragment, EnumSet<AppStatusType> appStatus) {
        fragment.showLoading();
        fragment.viewModel.setOnlineStatus(fragment.r(), appStatus);
    }

    public final void setAppStatus(EnumSet<AppStatusType> status) {
        showLoading();
        viewModel.setOnlineStatus(r(), status);
    }

    public final void showServerSharingDialog() {
        DialogUtils.showThreeButtonDialog(
            r(),
            E().getString(R.string.dialog_invitecustomer_serversharing_title),
            E().getString(R.string.dialog_invitecustomer_serversharing_text),
            E().getString(R.string.dialog_invitecustomer_serversharing_button_accept),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    showNameMailPhoneDialog(Face2FaceFragment.this, "", "", "");
                }
            },
            E().getString(R.string.dialog_invitecustomer_serversharing_button_accept2),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    askContactPermission(Face2FaceFragment.this);
                }
            },
            E().getString(R.string.dialog_invitecustomer_serversharing_button_cancel),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    showInviteCustomerDialog(Face2FaceFragment.this);
                }
            });
    }

    public static void showInviteCustomerDialog(Face2FaceFragment fragment) {
        DialogUtils.showThreeButtonDialog(
            fragment.r(),
            fragment.E().getString(R.string.dialog_invitecustomer_title),
            fragment.E().getString(R.string.dialog_invitecustomer_text),
            fragment.E().getString(R.string.dialog_invitecustomer_button_accept),
            new InviteCustomerAcceptListener(fragment),
            fragment.E().getString(R.string.dialog_invitecustomer_button_accept2),
            new InviteCustomerSecondAcceptListener(fragment),
            fragment.E().getString(R.string.dialog_invitecustomer_button_cancel),
            new InviteCustomerCancelListener(fragment));
    }

    public static void showDistributionDialog(Face2FaceFragment fragment, final EnumSet<SharingMethod> methods, final String clientName, final String clientMail, final String clientPhone) {
        final ConfirmSendListener cancelListener = new ConfirmSendListener(fragment, clientName, clientMail, clientPhone);
        final SmsInviteListener smsSending = new SmsInviteListener(fragment, methods, clientName, clientMail, clientPhone);
        final EmailInviteListener mailSending = new EmailInviteListener(fragment, methods, clientName, clientMail, clientPhone);
        // Logic to distribute the buttons
        if (methods.contains(SharingMethod.SERVER_SMS) && methods.contains(SharingMethod.SERVER_EMAIL)) {
            // show three button dialog
            DialogUtils.showThreeButtonDialog(fragment.r(),
                fragment.E().getString(R.string.dialog_invitecustomer_distribution_title),
                fragment.E().getString(R.string.dialog_invitecustomer_distribution_text),
                fragment.E().getString(R.string.dialog_invitecustomer_distribution_button_accept),
                smsSending,
                fragment.E().getString(R.string.dialog_invitecustomer_distribution_button_accept2),
                mailSending,
                fragment.E().getString(R.string.dialog_invitecustomer_distribution_button_cancel),
                cancelListener);
        } else if (methods.contains(SharingMethod.SERVER_SMS)) {
            // show two button dialog
            DialogUtils.showTwoButtonDialog(fragment.r(),
                fragment.E().getString(R.string.dialog_invitecustomer_distribution_title),
                fragment.E().getString(R.string.dialog_invitecustomer_distribution_text),
                fragment.E().getString(R.string.dialog_invitecustomer_distribution_button_accept),
                smsSending,
                fragment.E().getString(R.string.dialog_invitecustomer_distribution_button_cancel),
                cancelListener);
        } else if (methods.contains(SharingMethod.SERVER_EMAIL)) {
            // show two button dialog
            DialogUtils.showTwoButtonDialog(fragment.r(),
                fragment.E().getString(R.string.dialog_invitecustomer_distribution_title),
                fragment.E().getString(R.string.dialog_invitecustomer_distribution_text),
                fragment.E().getString(R.string.dialog_invitecustomer_distribution_button_accept2),
                mailSending,
                fragment.E().getString(R.string.dialog_invitecustomer_distribution_button_cancel),
                cancelListener);
        }
    }

    public static void showNameMailPhoneDialog(Face2FaceFragment fragment, final String clientName, final String clientMail, final String clientPhone) {
        Context context = fragment.r();
        String title = fragment.E().getString(R.string.dialog_invitecustomer_namemailphone_title);
        String message = fragment.E().getString(R.string.dialog_invitecustomer_namemailphone_text);

        String okButton = fragment.E().getString(R.string.dialog_invitecustomer_namemailphone_button_accept);
        final InviteCustomerClickListener inviteClientSending = new InviteCustomerClickListener(fragment);

        String cancelButton = fragment.E().getString(R.string.dialog_invitecustomer_namemailphone_button_cancel);
        final CancelDialogListener4 cancelSending = new CancelDialogListener4(fragment);

        int themeId = R.style.MyAlertDialogStyle;

        final Dialog alertDialog;
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(context, themeId);
        AlertController.b_2 params = builder.a;
        params.d = title;
        params.f = message;
        params.g = okButton;
        params.h = null;
        params.i = cancelButton;
        params.j = null;
        params.k = false;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View llNameMailPhone = inflater.inflate(R.layout.alertdialog_input_name_mail_phone, null);

        builder.d(llNameMailPhone);

        EditText editText_name = (EditText) llNameMailPhone.findViewById(R.id.editText_name);
        EditText editText_mail = (EditText) llNameMailPhone.findViewById(R.id.editText_mail);
        EditText editText_phone = (EditText) llNameMailPhone.findViewById(R.id.editText_phone);
        String prefix = "+" + k5.l0_2.c(context);
        editText_phone.setText(prefix);
        editText_phone.setSelection(prefix.length());

        editText_phone.addTextChangedListener(
            new PhonePrefixWatcher(editText_phone)
        );

        alertDialog = builder.a();
        alertDialog.setOnShowListener(new DialogButtonsShowListener(inviteClientSending, cancelSending));
        alertDialog.show();

        Map<String, EditText> et = new HashMap<>();
        et.put("name", editText_name);
        et.put("mail", editText_mail);
        et.put("phone", editText_phone);
        fragment.editTexts = et;

        if (!o5_2.g(clientName)) {
            fragment.editTexts.get("name").setText(clientName);
        }
        if (!o5_2.g(clientMail)) {
            fragment.editTexts.get("mail").setText(clientMail);
        }
        if (!o5_2.g(clientPhone)) {
            fragment.editTexts.get("phone").setText(clientPhone);
        }
    }


    @Override
    public void a0() {
        M = true;
        NotificationHelper.cancelNotification(r(), 222222222);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ColorUtils.applySystemBarColors(o(), E().getColor(R.color.background2));

        toolbar.setBackgroundColor(E().getColor(R.color.background2));
        toolbar.setNavigationIconColor(E().getColor(R.color.icons));
        toolbar.setRightImageButton(R.drawable.ic_baseline_menu_24, E().getColor(R.color.icons));
        toolbar.setRightIconListener(rightIconListener);
        toolbar.setTitleColor(E().getColor(R.color.text));
        toolbar.setTitle(E().getString(R.string.startview_title));

        showLoading();

        // RECYCLERVIEW
        GridLayoutManager manager = new GridLayoutManager(r(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(manager);
        adapter = new CallListAdapter(r(), items);
        recyclerView.setAdapter(adapter);

        ItemClickSupport.get(recyclerView).onItemClickListener = new ChatStateListener(this, 5);

        viewModel.getVideochatapp().e(J(), new ChatStateListener(this, 0));
        MainViewModel model = this.viewModel;
        if (model.callState == null) {
            model.callState = new y0.k_2<>();
        }
        model.callState.e(J(), new ChatStateListener(this, 1));
        if (model.joinResult == null) {
            model.joinResult = new y0.k_2<>();
        }
        model.joinResult.e(J(), new ChatStateListener(this, 2));
        viewModel.getAcceptedAppointments().e(J(), new ChatStateListener(this, 3));
        if (model.listItems == null) {
            (model.listItems = new y0.k_2<>()).i(new ArrayList<>());
        }
        model.listItems.e(J(), new ChatStateListener(this, 4));
    }

    public final void selectStatusTab() {
        if (viewModel.getStatus().d() != null) {
            switch (viewModel.getStatus().d()) {
                case ONLINE:
                    tabLayout.j(tabLayout.g(0), true);
                    break;
                case AWAY:
                    tabLayout.j(tabLayout.g(1), true);
                    break;
                case OFFLINE:
                    tabLayout.j(tabLayout.g(2), true);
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
        showLoading();
        VideochatApi videochatApi = NH_Application.api;
        ApiCallback<Videochatapp> callback = new ApiCallback<Videochatapp>() {
                @Override
                public void onFailure(ApiCallback.ErrorType errorType) {
                    FailureLogger.logFailure("failure: ", errorType, ">");
                    if (!K()) return;
                    hideLoading();
                    DialogUtils.showErrorToast(r(), E().getString(R.string.error_occurred));
                }

                @Override
                public void onSuccess(Videochatapp result, Boolean status) {
                    Objects.toString(result);
                    if (!K()) return;
                    hideLoading();
                    if (method.equals(SharingMethod.SERVER_SMS) || method.equals(SharingMethod.SERVER_EMAIL)) {
                        showSendSharingMessageDialog(method, methods, clientName, clientMail, clientPhone, result);
                    } else if (method.equals(SharingMethod.DEVICE_SHARING)) {
                        // Message to InstantMessanger
                        String msgText = result.getMsgtext();
                        shareTextToInstantMessanger(msgText);
                    }
                }
            };
        String email = PreferenceUtils.getString(videochatApi.context, "user_mail");
        String password = PreferenceUtils.getString(videochatApi.context, "user_password");
        String userId = PreferenceUtils.getString(videochatApi.context, "user_id");
        String token = PreferenceUtils.getString(videochatApi.context, "user_token");
        Date date = new Date();
        String dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                videochatApi.context.getResources().getConfiguration().locale).format(date);
        m8.h_2 params = new m8.h_2();
        params.g("email", email);
        params.g("password", password);
        params.g("uid", userId);
        params.g("token", token);
        params.g("platform", "android");
        params.f("versionCode", 38);
        params.g("date", dateText);
        params.g("validMinutes", "60");
        params.g("type", method.getValue());
        params.g("name", clientName);
        params.g("clientEmail", clientMail);
        params.g("clientPhone", clientPhone);
        videochatApi.httpClient.a(videochatApi.appContext, "/api/3.0/videochatapp/addappointment", params,
                new ApiResponseHandler(videochatApi, callback));
    }

    private void showSendSharingMessageDialog(final SharingMethod method, final EnumSet<SharingMethod> methods,
                                              final String clientName, final String clientMail, final String clientPhone, final Videochatapp mapp) {
        Context context = r();
        String title = E().getString(R.string.dialog_invitecustomer_sendtext_title);
        String message = E().getString(R.string.dialog_invitecustomer_sendtext_text);

        String okButton = E().getString(R.string.dialog_invitecustomer_sendtext_button_accept);
        final SendMessageClickListener sendMessageSending = new SendMessageClickListener(this, method, clientPhone, mapp, clientMail);

        String cancelButton = E().getString(R.string.dialog_invitecustomer_sendtext_button_cancel);
        final MultiSendDialogListener multiSending = new MultiSendDialogListener(this, methods, clientName, clientMail, clientPhone);

        int themeId = R.style.MyAlertDialogStyle;

        final Dialog alertDialog;
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(context, themeId);
        AlertController.b_2 params = builder.a;
        params.d = title;
        params.f = message;
        params.g = okButton;
        params.h = sendMessageSending;
        params.i = cancelButton;
        params.j = multiSending;
        params.k = false;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View llNameMailPhone = inflater.inflate(R.layout.alertdialog_input_text, null);

        builder.d(llNameMailPhone);
        EditText text = (EditText) llNameMailPhone.findViewById(R.id.editText);
        alertDialog = builder.a();
        alertDialog.show();

        messageEditText = text;
        if (!o5_2.g(mapp.getMsgtext())) {
            messageEditText.setText(mapp.getMsgtext());
        }

    }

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
