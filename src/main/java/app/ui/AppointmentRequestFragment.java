/*
 * Shows one appointment request with the client's details and four selection cards: accept,
 * calendar, share and delete. Each card has an indicator and a content panel, and all four share
 * one bottom button. The chosen card lives in the activity-scoped CategoryFilterState, and
 * updateButtons turns that value into visibility and button text, so a rebuilt screen comes back
 * with the same card chosen. Phone, mail, card and bottom-button clicks go to separate listener
 * classes that hold this fragment and read its public fields. Leaving through navigateBack resets
 * the filter to NOTHING before the superclass navigates.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.quateren.quateren_videochat.utils.ChatAction;

import app.viewmodel.CategoryFilterState;
import app.viewmodel.MainViewModel;
import io.quateren.quaterenVideoChat.R;
import util.StringUtils;

public class AppointmentRequestFragment extends BaseToolbarFragment implements OnActionListener {

    public static final int defaultIndex = 0;

    /**
     * Content panels, one per card; updateButtons leaves at most one of them visible.
     */
    public ConstraintLayout acceptContent, calendarContent, shareContent, deleteContent;
    /**
     * Indicator views that mark the chosen card; updateButtons keeps at most one of them visible.
     */
    public View acceptIndicator, calendarIndicator, shareIndicator, deleteIndicator;
    /**
     * Holds the bottom button and carries the AppointmentButtonClickListener; it is hidden while
     * the filter is NOTHING.
     */
    public ConstraintLayout buttonContainer;
    public TextView bottomButton;


    /**
     * Both view models come from the provider keyed on the activity, so the selected appointment and the
     * selected card are shared with other screens using the same owner.
     */
    public MainViewModel appointmentViewModel;
    public CategoryFilterState stateViewModel;


    public AppointmentRequestFragment() {
        // Required empty public constructor
    }

    /**
     * Both view models are fetched here because onViewCreated, updateButtons and the click
     * listeners all dereference them afterwards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        appointmentViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        stateViewModel = new ViewModelProvider(requireActivity()).get(CategoryFilterState.class);

        View root = inflater.inflate(R.layout.appointmentrequest_fragment, container, false);
        return root;
    }

    /**
     * Resets the card selection and then leaves the screen. It calls the superclass navigateBack
     * because this class's own navigateBack calls clearState, and calling that here would recurse
     * without end.
     */
    public void clearState() {
        stateViewModel.filter = ChatAction.NOTHING;
        super.navigateBack();
    }

    /**
     * Clears the selection in the shared state only. The views are not refreshed here, so the
     * screen still shows the old card until updateButtons runs.
     */
    @Override
    public void onAction() {
        stateViewModel.filter = ChatAction.NOTHING;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //-------Toolbar-------//

        //setup
        toolbar.setBackgroundColor(getResources().getColor(R.color.background2));
        toolbar.setNavigationIconColor(getResources().getColor(R.color.icons));
        toolbar.setTitleColor(getResources().getColor(R.color.text));
        setToolbarTitle(getResources().getString(R.string.requests_title));

        //-------Textviews-------//

        ConstraintLayout callCard = view.findViewById(R.id.constraintLayout_phone);
        // The phone and mail cards are only click targets; the values they act on are read from
        // the title text views below.
        ConstraintLayout mailCard = view.findViewById(R.id.constraintLayout_mail);

        TextView title_name = view.findViewById(R.id.textView_title_name);
        TextView title_channel = view.findViewById(R.id.textView_title_channel);
        TextView subtitle_channel = view.findViewById(R.id.textView_subtitle_channel);
        TextView title_phone = view.findViewById(R.id.textView_title_phone);
        TextView title_mail = view.findViewById(R.id.textView_title_mail);
        TextView title_appointment_proposal = view.findViewById(R.id.textView_title_appointment_proposal);
        TextView title_reason = view.findViewById(R.id.textView_title_reason);

        // These are kept in fields because updateButtons changes the button text and the container
        // visibility later.
        buttonContainer = view.findViewById(R.id.container_button);
        bottomButton = view.findViewById(R.id.textView_buttonbottom);


        // Client details are filled only when an appointment is selected. Without one, the text
        // views keep the text from the inflated layout, but all listeners and cards are still
        // wired.
        if (appointmentViewModel.selectedAppointment != null) {
            title_name.setText(appointmentViewModel.selectedAppointment.getClientName());
            title_phone.setText(appointmentViewModel.selectedAppointment.getClientPhone());
            title_mail.setText(appointmentViewModel.selectedAppointment.getClientEmail());

            // StringUtils.formatDate builds the date, and a space plus the dateTime postfix string
            // is appended to it, so a formatted date D is shown as "D" followed by a space and
            // that postfix.
            String date = StringUtils.formatDate(getContext(), appointmentViewModel.selectedAppointment.getAppointmentDate());
            String dateTime = date + " " + getResources().getString(R.string.appointment_dateTime_postfix);
            title_appointment_proposal.setText(dateTime);

            title_reason.setText(appointmentViewModel.selectedAppointment.getClientComment());

            // subtitle is the shown text, and classSubtitle is the string resource id of the label
            // describing what kind of source it is.
            String subtitle;
            int classSubtitle;

            // Worked example: widget "Shop" with channel "Sales" gives "Shop | Sales" labelled
            // widgetChannel. A widget alone gives "Shop" labelled widget, and a channel alone
            // gives "Sales" labelled channel. Neither gives the personal string, also labelled
            // channel.
            if (!StringUtils.isEmpty(appointmentViewModel.selectedAppointment.getWidgetTitle())
                    && !StringUtils.isEmpty(appointmentViewModel.selectedAppointment.getChannelTitle())) {
                subtitle = appointmentViewModel.selectedAppointment.getWidgetTitle() + " | " + appointmentViewModel.selectedAppointment.getChannelTitle();
                classSubtitle = R.string.widgetChannel;
            } else if (!StringUtils.isEmpty(appointmentViewModel.selectedAppointment.getWidgetTitle())) {
                subtitle = appointmentViewModel.selectedAppointment.getWidgetTitle();
                classSubtitle = R.string.widget;
            } else
            if (!StringUtils.isEmpty(appointmentViewModel.selectedAppointment.getChannelTitle())) {
                subtitle = appointmentViewModel.selectedAppointment.getChannelTitle();
                classSubtitle = R.string.channel;
            } else {
                subtitle = getResources().getString(R.string.personal);
                classSubtitle = R.string.channel;
            }
            title_channel.setText(subtitle);
            // setText with an int looks the value up as a string resource id, so the label text
            // comes from resources.
            subtitle_channel.setText(classSubtitle);
        }

        // The phone and mail listeners receive the text views themselves, so at click time they
        // read whatever number or address is shown.
        buttonContainer.setOnClickListener(new AppointmentButtonClickListener(this));
        callCard.setOnClickListener(new PhoneClickListener(this, title_phone));
        mailCard.setOnClickListener(new MailClickListener(this, title_mail));


        //-------Selection Card Containers-------//

        ConstraintLayout acceptContainer = view.findViewById(R.id.container_accept);
        ConstraintLayout calendarContainer = view.findViewById(R.id.container_calendar);
        ConstraintLayout sharingContainer = view.findViewById(R.id.container_share);
        ConstraintLayout deleteContainer = view.findViewById(R.id.container_delete);


        //-------Selection Card related Content Containers-------//

        acceptContent = view.findViewById(R.id.contentcontainer_accept);
        calendarContent = view.findViewById(R.id.contentcontainer_calendar);
        shareContent = view.findViewById(R.id.contentcontainer_share);
        deleteContent = view.findViewById(R.id.contentcontainer_delete);


        //-------Indicators-------//

        acceptIndicator = view.findViewById(R.id.indicator_accept);
        calendarIndicator = view.findViewById(R.id.indicator_calendar);
        shareIndicator = view.findViewById(R.id.indicator_share);
        deleteIndicator = view.findViewById(R.id.indicator_delete);


        //-------OnClickListener-------//

        acceptContainer.setOnClickListener(new AcceptClickListener(this));
        calendarContainer.setOnClickListener(new CalendarClickListener(this));
        sharingContainer.setOnClickListener(new ShareClickListener(this));
        deleteContainer.setOnClickListener(new DeleteClickListener(this));


        //-------Update UI-------//
        updateButtons();
    }


    /**
     * Maps the filter to the UI. The matching card's indicator and content become visible, the
     * other three become GONE, and the bottom button shows that card's action text. Each branch
     * sets all eight views, so the result never depends on what was visible before. It requires
     * onViewCreated to have assigned the view fields first.
     */
    public final void updateButtons() {
        switch (stateViewModel.filter) {
            case ACCEPT:

                //Indicator
                acceptIndicator.setVisibility(View.VISIBLE);
                calendarIndicator.setVisibility(View.GONE);
                shareIndicator.setVisibility(View.GONE);
                deleteIndicator.setVisibility(View.GONE);

                //Content Container
                acceptContent.setVisibility(View.VISIBLE);
                calendarContent.setVisibility(View.GONE);
                shareContent.setVisibility(View.GONE);
                deleteContent.setVisibility(View.GONE);

                //Bottom Button Text
                bottomButton.setText(getResources().getString(R.string.requestAppointment_accept));
                buttonContainer.setVisibility(View.VISIBLE);
                break;
            case CALENDAR:

                //Indicator
                acceptIndicator.setVisibility(View.GONE);
                calendarIndicator.setVisibility(View.VISIBLE);
                shareIndicator.setVisibility(View.GONE);
                deleteIndicator.setVisibility(View.GONE);

                //Content Container
                acceptContent.setVisibility(View.GONE);
                calendarContent.setVisibility(View.VISIBLE);
                shareContent.setVisibility(View.GONE);
                deleteContent.setVisibility(View.GONE);

                //Bottom Button Text
                bottomButton.setText(getResources().getString(R.string.requestAppointment_propose));
                buttonContainer.setVisibility(View.VISIBLE);
                break;

            case SHARE:
                //Indicator
                acceptIndicator.setVisibility(View.GONE);
                calendarIndicator.setVisibility(View.GONE);
                shareIndicator.setVisibility(View.VISIBLE);
                deleteIndicator.setVisibility(View.GONE);

                //Content Container
                acceptContent.setVisibility(View.GONE);
                calendarContent.setVisibility(View.GONE);
                shareContent.setVisibility(View.VISIBLE);
                deleteContent.setVisibility(View.GONE);

                //Bottom Button Text
                bottomButton.setText(getResources().getString(R.string.requestAppointment_forward));
                buttonContainer.setVisibility(View.VISIBLE);
                break;
            case DELETE:

                //Indicator
                acceptIndicator.setVisibility(View.GONE);
                calendarIndicator.setVisibility(View.GONE);
                shareIndicator.setVisibility(View.GONE);
                deleteIndicator.setVisibility(View.VISIBLE);

                //Content Container
                acceptContent.setVisibility(View.GONE);
                calendarContent.setVisibility(View.GONE);
                shareContent.setVisibility(View.GONE);
                deleteContent.setVisibility(View.VISIBLE);

                //Bottom Button Text
                bottomButton.setText(getResources().getString(R.string.requestAppointment_delete));
                buttonContainer.setVisibility(View.VISIBLE);
                break;
            // NOTHING and any unknown value hide every panel and indicator, blank the text and
            // hide the container, so no bottom action can be clicked.
            case NOTHING:
            default:
                //Indicator
                acceptIndicator.setVisibility(View.GONE);
                calendarIndicator.setVisibility(View.GONE);
                shareIndicator.setVisibility(View.GONE);
                deleteIndicator.setVisibility(View.GONE);

                //Content Container
                acceptContent.setVisibility(View.GONE);
                calendarContent.setVisibility(View.GONE);
                shareContent.setVisibility(View.GONE);
                deleteContent.setVisibility(View.GONE);

                //Bottom Button Text
                bottomButton.setText("");
                buttonContainer.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void navigateBack() {
        clearState();
    }
}
