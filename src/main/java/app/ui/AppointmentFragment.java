/*
 * Shows the details of the appointment selected in the activity-wide MainViewModel and lets the
 * user pick one of two actions: adding it to a calendar or deleting it. The chosen action lives in
 * the filter field of the activity-wide ProductFilterState. updateActionVisibility turns that
 * value into the visible indicator, content panel and bottom button, and AppointmentClickListener
 * reads the same value when the button is pressed. Because that state outlives the fragment,
 * onAction and back navigation set the filter back to NOTHING.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.quateren.quateren_videochat.utils.ChatAction;

import io.quateren.quaterenVideoChat.R;

import util.StringUtils;
import app.viewmodel.MainViewModel;
import app.viewmodel.ProductFilterState;

public class AppointmentFragment extends BaseToolbarFragment implements OnActionListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * Shared with other screens of the same activity; its selectedAppointment is what this screen
     * shows and acts on.
     */
    public MainViewModel operationViewModel;
    /**
     * Holds the selected action. It is scoped to the activity, so a value set here is still
     * present the next time the screen opens unless it is reset.
     */
    public ProductFilterState appointmentViewModel;
    /**
     * These view fields stay public because the click listeners and updateActionVisibility reach
     * them after onViewCreated assigns them.
     */
    public TextView dateText;
    public TextView buttonText;

    public ConstraintLayout buttonContainer;

    /**
     * The indicators and content panels are toggled only by updateActionVisibility and are null
     * until onViewCreated runs.
     */
    public View calendarIndicator;
    public View deleteIndicator;
    public ConstraintLayout calendarContent;
    public ConstraintLayout deleteContent;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both view models come from the activity's store, so every fragment of that activity gets
        // the same instances.
        operationViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        appointmentViewModel = new ViewModelProvider(requireActivity()).get(ProductFilterState.class);
        return inflater.inflate(R.layout.appointment_fragment, container, false);
    }

    @Override
    public void onAction() {
        // reset selected state
        appointmentViewModel.filter = ChatAction.NOTHING;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationIconColor(getResources().getColor(R.color.icons));
        toolbar.setBackgroundColor(getResources().getColor(R.color.background2));
        toolbar.setTitleColor(getResources().getColor(R.color.text));

        setToolbarTitle(getResources().getString(R.string.appointment_title));

        ConstraintLayout phoneContainer = view.findViewById(R.id.constraintLayout_phone);
        ConstraintLayout mailContainer = view.findViewById(R.id.constraintLayout_mail);
        ConstraintLayout proposalContainer = view.findViewById(R.id.constraintLayout_appointment_proposal);

        TextView nameText = view.findViewById(R.id.textView_title_name);
        TextView channelText = view.findViewById(R.id.textView_title_channel);
        TextView channelSubtitle = view.findViewById(R.id.textView_subtitle_channel);
        TextView phoneText = view.findViewById(R.id.textView_title_phone);
        TextView mailText = view.findViewById(R.id.textView_title_mail);
        dateText = view.findViewById(R.id.textView_title_appointment_proposal);
        TextView reasonText = view.findViewById(R.id.textView_title_reason);

        buttonContainer = view.findViewById(R.id.container_button);
        buttonText = view.findViewById(R.id.textView_buttonbottom);
        // The button starts hidden. updateActionVisibility at the end of this method shows it
        // again if an action is already selected.
        buttonContainer.setVisibility(View.GONE);

        // With no selected appointment the text views keep their layout defaults, but the
        // listeners below are still attached.
        if (operationViewModel.selectedAppointment != null) {
            nameText.setText(operationViewModel.selectedAppointment.getClientName());
            phoneText.setText(operationViewModel.selectedAppointment.getClientPhone());
            mailText.setText(operationViewModel.selectedAppointment.getClientEmail());

            // The raw appointment date is formatted with the context, and a fixed postfix string
            // from resources is then appended after a space.
            String dateStr = StringUtils.formatDate(getContext(), operationViewModel.selectedAppointment.getAppointmentDate());
            // concatenate date with time expression
            dateStr += " " + getResources().getString(R.string.appointment_dateTime_postfix);
            dateText.setText(dateStr);

            reasonText.setText(operationViewModel.selectedAppointment.getClientComment());

            // The channel line and its subtitle depend on which titles are non-blank. Widget
            // "Shop" with channel "Sales" gives "Shop | Sales" and the widget-channel subtitle.
            // Widget "Shop" alone gives "Shop" and the widget subtitle. Channel "Sales" alone
            // gives "Sales" and the channel subtitle. If both are blank, the personal string is
            // used, still with the channel subtitle.
            String channelTitle;
            // This default subtitle stays in place for the channel-only and both-blank cases.
            int resId = R.string.channel;
            if (!StringUtils.isBlank(operationViewModel.selectedAppointment.getWidgetTitle()) &&
                    !StringUtils.isBlank(operationViewModel.selectedAppointment.getChannelTitle())) {

                channelTitle = operationViewModel.selectedAppointment.getWidgetTitle()
                        + " | " + operationViewModel.selectedAppointment.getChannelTitle();
                resId = R.string.widgetChannel;
            } else if (!StringUtils.isBlank(operationViewModel.selectedAppointment.getWidgetTitle())) {
                channelTitle = operationViewModel.selectedAppointment.getWidgetTitle();
                resId = R.string.widget;
            } else {
                if (!StringUtils.isBlank(operationViewModel.selectedAppointment.getChannelTitle())) {
                    channelTitle = operationViewModel.selectedAppointment.getChannelTitle();
                } else {
                    channelTitle = getResources().getString(R.string.personal);
                }
            }
            channelText.setText(channelTitle);
            channelSubtitle.setText(resId);
        }

        // set on-click listeners
        buttonContainer.setOnClickListener(new AppointmentClickListener(this));
        // Tapping the phone or mail row passes that row's text view along; the proposal row gets
        // EmptyClickListener.
        phoneContainer.setOnClickListener(new TextClickListener(this, phoneText));
        mailContainer.setOnClickListener(new SendMailClickListener(this, mailText));
        proposalContainer.setOnClickListener(new EmptyClickListener(this));

        // set listener for filter view
        ConstraintLayout calendarContainer = view.findViewById(R.id.container_calendar);
        ConstraintLayout deleteContainer = view.findViewById(R.id.container_delete);

        calendarContent = view.findViewById(R.id.contentcontainer_calendar);
        deleteContent = view.findViewById(R.id.contentcontainer_delete);

        calendarIndicator = view.findViewById(R.id.indicator_calendar);
        deleteIndicator = view.findViewById(R.id.indicator_delete);

        // Both listeners receive this fragment, which gives them its public view fields and view
        // models.
        calendarContainer.setOnClickListener(new CalendarClickListener(this));
        deleteContainer.setOnClickListener(new AppointmentDeleteClickListener(this));

        // This call must come after every indicator, content and button field above is assigned,
        // since it touches all of them. It restores the panels for a filter value left in the
        // shared state.
        updateActionVisibility();
    }

    @Override
    public void navigateBack() {
        // Leaving by back navigation also clears the selected action.
        resetAndClose();
    }

    /**
     * The filter is reset before the screen closes, so the shared state does not reopen the screen
     * with an action already chosen.
     */
    public void resetAndClose() {
        appointmentViewModel.filter = ChatAction.NOTHING;
        super.navigateBack();
    }

    /**
     * Exactly one of three layouts results. CALENDAR and DELETE each show their own indicator,
     * content and button label, with the button visible. Every other value hides both panels,
     * clears the label and hides the button.
     */
    public final void updateActionVisibility() {
        switch (appointmentViewModel.filter) {
            case CALENDAR:
                calendarIndicator.setVisibility(View.VISIBLE);
                deleteIndicator.setVisibility(View.GONE);
                calendarContent.setVisibility(View.VISIBLE);
                deleteContent.setVisibility(View.GONE);
                buttonText.setText(getResources().getString(R.string.appointment_calendar));
                buttonContainer.setVisibility(View.VISIBLE);
                break;
            case DELETE:
                calendarIndicator.setVisibility(View.GONE);
                deleteIndicator.setVisibility(View.VISIBLE);
                calendarContent.setVisibility(View.GONE);
                deleteContent.setVisibility(View.VISIBLE);
                buttonText.setText(getResources().getString(R.string.appointment_delete));
                buttonContainer.setVisibility(View.VISIBLE);
                break;
            default:
                calendarIndicator.setVisibility(View.GONE);
                deleteIndicator.setVisibility(View.GONE);
                calendarContent.setVisibility(View.GONE);
                deleteContent.setVisibility(View.GONE);
                buttonText.setText("");
                buttonContainer.setVisibility(View.GONE);
                break;
        }
    }
}
