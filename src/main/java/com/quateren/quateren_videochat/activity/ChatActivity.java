/*
 * Runs a video call screen. It reads call credentials from the launching intent, asks for
 * internet, camera and microphone permissions, then connects an OpenTok session that publishes the
 * local camera and places remote streams into up to four subscriber slots. Session, signal,
 * archive and video listeners update shared fields: the slots, subscriberActive, switchingVideo
 * and the archive flags. updateLayout, the toggles and the exit dialog read those fields.
 * Recording starts and stops through backend requests sent from the record toggle, and the
 * session's archive callbacks then set the toggle and archive fields again.
 */
package com.quateren.quateren_videochat.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import app.adapters.ShareContactItem;
import app.adapters.ShareContactRadioAdapter;
import api.RecordingCallback;
import api.RecordingStatusCallback;
import api.RecordingStopCallback;
import api.VideochatAppCallback;
import api.VideochatApi;
import com.google.gson.JsonObject;
import app.ui.handlers.CallbackDispatcher;
import app.ui2.FeatureAccess;
import app.ui2.ItemClickSupport;
import app.ui.handlers2.AddParticipantsClickListener;
import app.ui.handlers2.BaseActivity;
import app.ui.handlers2.ChatEndCallListener;
import app.ui.handlers2.ChatItemClickListener;
import app.ui.handlers2.ChatItemIndexListener;
import app.ui.handlers2.RecordingDeleteDeclineListener;
import app.ui.handlers2.RecordingDeleteDialogListener;
import app.ui.handlers2.RecordingFinishCallback;
import app.ui.handlers2.RecordingStartResultCallback;
import app.ui.handlers2.RecordingStopResultCallback;
import util.StringUtils;
import app.viewmodel.CompaniesCallback;
import app.viewmodel.MainViewModel;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.enums.HandleRecordingType;
import com.quateren.quateren_videochat.utils.DialogUtils;
import com.quateren.quateren_videochat.utils.NHToolbar;
import com.quateren.quateren_videochat.utils.SessionType;
import com.quateren.quateren_videochat.utils.opentok.CustomVideoCapturer;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

import io.quateren.quaterenVideoChat.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class ChatActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, View.OnTouchListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * The call credentials are filled from the intent extras in onCreate and stay empty strings
     * when no extras are present; requestPermissions uses apiKey, sessionId and token to build and
     * connect the session.
     */
    public String apiKey = "";
    public String sessionId = "";
    public String sessionUid = "";
    public String token = "";
    public String userId = "";

    public Session session;
    public Publisher publisher;
    /**
     * Set true once a remote stream gets a slot. updateLayout then chooses the subscriber layout,
     * and onTouch only moves the preview while it is true.
     */
    public boolean subscriberActive = false;

    // Setup list of subscribers
    public List<SubscriberSlot> subscriberSlots;
    /**
     * Holds the publisher's preview view and receives the touch events that drag it around.
     */
    public FrameLayout publisherContainer;
    /**
     * Shown only when the active camera reports a flash unit; checking it turns the capturer's
     * flash on.
     */
    public ToggleButton flashToggle;
    /**
     * Offset from the finger's raw position to the preview's origin, taken on ACTION_DOWN so the
     * view keeps the same grab point while moving.
     */
    public float dragOffsetX;
    public float dragOffsetY;

    /**
     * Backing list shared with participantAdapter; toggleParticipantSelected flips an item's
     * checked flag and refreshes the adapter.
     */
    public List<ShareContactItem> participants = new ArrayList<>();
    public ShareContactRadioAdapter participantAdapter;
    public RecyclerView recyclerView;
    public ViewFlipper viewFlipper;

    /**
     * Set from onArchiveStarted. When non-empty, leaving the screen shows the recording dialog
     * instead of finishing. It is sent with the stop and handle-archive requests.
     */
    public String archiveId = "";
    /**
     * Blocks further record-toggle requests while one is outstanding; the archive callbacks and
     * onResume clear it.
     */
    public boolean archivePending = false;
    /**
     * Chooses whether the next record toggle sends a stop or a start request; the toggle listener
     * flips it before the server answers, and the archive callbacks set it again.
     */
    public boolean archiveActive = false;
    public ToggleButton recordToggle;

    /**
     * Set by the "switching video start" signal so that the next stream drop does not end the
     * call; onStreamDropped clears it after each drop.
     */
    public boolean switchingVideo = false;

    /**
     * Self reference that the dialog button listeners pass to FeatureAccess.
     */
    public ChatActivity hostActivity;

    // Holds a subscriber view container and the subscriber shown in it
    public static class SubscriberSlot {
        public FrameLayout container;
        public Subscriber subscriber;

        /**
         * A new slot starts without a subscriber; onStreamReceived fills it and onStreamDropped or
         * disconnectSession empties it again.
         */
        public SubscriberSlot(FrameLayout container, Subscriber subscriber) {
            this.container = container;
            this.subscriber = null;
        }
    }

    /**
     * EasyPermissions calls this method again once every permission asked for under request code
     * 124 is granted, so the connect branch runs after the user accepts.
     */
    @AfterPermissionGranted(124)
    private void requestPermissions() {
        String[] perms = {Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The listeners are attached before connect so that onConnected, stream and archive
            // events for this session are all delivered.
            session = new Session.Builder(this, apiKey, sessionId).build();
            session.setSessionListener(sessionListener);
            session.setSignalListener(signalListener);
            session.setArchiveListener(archiveListener);
            session.connect(token);

        } else {
            PermissionHelper<?> permissionHelper = PermissionHelper.newInstance(this);
            String rationaleText = permissionHelper.getContext().getString(R.string.rationale_video_app);
            // Falls back to the generic rationale string only when the video-app one resolves to
            // null.
            String rationale = rationaleText == null ? permissionHelper.getContext().getString(R.string.rationale_ask) : rationaleText;
            String positiveText = permissionHelper.getContext().getString(android.R.string.ok);
            String negativeText = permissionHelper.getContext().getString(android.R.string.cancel);
            // The request code 124 matches the annotation above, which ties the grant result back
            // to this method.
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 124, perms).setRationale(rationale).setPositiveButtonText(positiveText)
                    .setNegativeButtonText(negativeText).setTheme(R.style.MyAlertDialogStyle).build());
        }
    }

    public final CompoundButton.OnCheckedChangeListener recordToggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // While a start or stop request is pending, further checked changes send nothing; only
            // the archive callbacks or onResume reopen the toggle.
            if (!archivePending) {
                archivePending = true;
                // The active flag is flipped at once, before the server answers; onArchiveStopped
                // or onArchiveStarted then confirms the real state.
                if (archiveActive) {  // stop archive
                    archiveActive = false;
                    VideochatApi api = NH_Application.apiService;
                    RecordingStopResultCallback callback = new RecordingStopResultCallback(ChatActivity.this);
                    JsonObject params = api.buildCommonParams();
                    params.addProperty("sessionId", sessionId);
                    params.addProperty("archiveId", archiveId);
                    // Stops the recording named by archiveId in this session;
                    // RecordingStopResultCallback receives the outcome.
                    api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/stopArchiving", params,
                            new RecordingStopCallback(api, callback));
                } else { // start archive
                    archiveActive = true;
                    VideochatApi api = NH_Application.apiService;
                    RecordingStartResultCallback callback = new RecordingStartResultCallback(ChatActivity.this);
                    JsonObject params = api.buildCommonParams();
                    params.addProperty("sessionId", sessionId);
                    // A start request carries only the session id; the new archive id arrives
                    // later through onArchiveStarted.
                    api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/startArchiving", params,
                            new RecordingCallback(api, callback));
                }
            }
        }
    };

    /**
     * The stream callbacks only read the stream id. Any publisher error shows a toast and closes
     * the activity.
     */
    public PublisherKit.PublisherListener publisherListener =
            new PublisherKit.PublisherListener() {
                @Override
                public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
                    stream.getStreamId();
                }

                @Override
                public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
                    stream.getStreamId();
                }

                @Override
                public void onError(PublisherKit publisherKit, OpentokError opentokError) {
                    opentokError.getMessage();
                    Toast.makeText(ChatActivity.this, "Session error. See the logcat please.", Toast.LENGTH_LONG).show();
                    finish();
                }
            };

    public Session.SessionListener sessionListener =
            new Session.SessionListener() {
                @Override
                public void onConnected(final Session session) {
                    session.getSessionId();

                    // The publisher is built and published only once; if onConnected fires again
                    // while one exists, nothing is published again.
                    if (ChatActivity.this.publisher == null) {
                        // Uses CustomVideoCapturer so the flash and camera-id lookups in this
                        // class can reach the capturer.
                        publisher = new Publisher.Builder(getApplicationContext())
                                .capturer(new CustomVideoCapturer(getApplicationContext()))
                                .name("publisher")
                                .build();

                        publisher.setPublisherListener(publisherListener);
                        publisher.setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FIT");
                        publisherContainer.addView(publisher.getView());
                        // Placing the GL surface on top keeps the small preview drawn above the
                        // subscriber video surfaces.
                        if (publisher.getView() instanceof GLSurfaceView) {
                            ((GLSurfaceView) publisher.getView()).setZOrderOnTop(true);
                        }
                        // After each camera switch, looks up the now-active camera's
                        // characteristics to decide whether the flash toggle is shown.
                        publisher.setCameraListener(new Publisher.CameraListener() {

                            @Override
                            public void onCameraChanged(Publisher publisher, int i) {
                                if ((ChatActivity.this.publisher.getCapturer() instanceof CustomVideoCapturer)) {
                                    CustomVideoCapturer capturer = (CustomVideoCapturer) ChatActivity.this.publisher.getCapturer();
                                    String[] cameraIds = capturer.getCameraIds();
                                    Boolean hasFlash = false;
                                    try {
                                        // The capturer's cameraIndex picks the current entry from
                                        // its camera id list; an access failure leaves hasFlash
                                        // false, so the toggle is hidden.
                                        hasFlash = capturer.cameraManager.getCameraCharacteristics(String.valueOf(cameraIds[capturer.cameraIndex]))
                                                .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                                    } catch (CameraAccessException e) {
                                        e.printStackTrace();
                                    }

                                    if (!hasFlash) {
                                        flashToggle.setVisibility(View.GONE);
                                    } else {
                                        flashToggle.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onCameraError(Publisher publisher, OpentokError opentokError) {
                            }
                        });
                        // Publishing happens after the preview view is attached to its container.
                        session.publish(publisher);
                    }
                }

                @Override
                public void onDisconnected(Session session) {
                    session.getSessionId();
                    // Clearing the field makes onPause, onResume and disconnectSession return
                    // early from now on.
                    ChatActivity.this.session = null;
                }

                @Override
                public void onStreamReceived(Session session, Stream stream) {
                    stream.getStreamId();
                    session.getSessionId();
                    // The stream is subscribed before a free slot is looked for. When all four
                    // slots are taken, the toast is shown and the subscription is dropped.
                    Subscriber subscriber = new Subscriber.Builder(ChatActivity.this, stream).build();
                    ChatActivity.this.session.subscribe(subscriber);

                    // Takes the first empty slot in list order, so slot 0 fills first and later
                    // streams go to 1, 2 and 3.
                    SubscriberSlot subscriberSlot = null;
                    for (SubscriberSlot ss : subscriberSlots) {
                        if (ss.subscriber == null) {
                            subscriberSlot = ss;
                            break;
                        }
                    }

                    if (subscriberSlot != null) {
                        subscriber.setVideoListener(subscriberVideoListener);
                        subscriberSlot.subscriber = subscriber;
                        subscriberSlot.container.addView(subscriber.getView());
                        subscriberSlot.container.setVisibility(View.VISIBLE);
                        // Shows or hides the slot's no-video image depending on whether the stream
                        // currently carries video.
                        updateNoStreamImage(subscriberSlot, subscriber.getStream());

                        subscriber.setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FIT");
                        subscriberActive = true;
                        // The first assigned stream switches the screen from the publisher-only
                        // layout to the subscriber layout.
                        updateLayout();
                    } else {
                        ChatActivity.this.session.unsubscribe(subscriber);
                        Toast.makeText(ChatActivity.this,
                                "New subscriber ignored. MAX_NUM_SUBSCRIBERS limit reached.",
                                Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onStreamDropped(Session session, Stream stream) {
                    stream.getStreamId();
                    session.getSessionId();

                    // Only filled slots are matched, so slot.subscriber is non-null inside this
                    // branch.
                    SubscriberSlot slot = findSlotByStream(stream);
                    if (slot != null) {
                        slot.container.removeView(slot.subscriber.getView());
                        slot.container.setVisibility(View.GONE);
                        slot.subscriber.setVideoListener(null);
                        slot.subscriber = null;
                    }

                    // Checks whether any slot still holds a subscriber after the removal.
                    boolean sessionEmpty = true;
                    for (SubscriberSlot s : subscriberSlots) {
                        if (s.subscriber != null) {
                            sessionEmpty = false;
                            break;
                        }
                    }

                    // Example: with two remote streams, one drop leaves one slot filled, so no
                    // dialog. If the last stream drops after a "switching video start" signal, no
                    // dialog is shown. The flag is then reset, so a later drop of the last stream
                    // does show the call-ended dialog.
                    if (sessionEmpty && !switchingVideo) {
                        DialogUtils.showOkDialog(ChatActivity.this, getResources().getString(R.string.dialog_chat_canceled_title), getResources().getString(R.string.dialog_chat_canceled_text), new ChatEndCallListener(ChatActivity.this));
                    }

                    switchingVideo = false;
                }

                @Override
                public void onError(Session session, OpentokError opentokError) {
                    opentokError.getMessage();
                    session.getSessionId();
                    Toast.makeText(ChatActivity.this, "Session error. See the logcat please.", Toast.LENGTH_LONG).show();
                    finish();
                }
            };

    public Session.SignalListener signalListener =
            new Session.SignalListener() {
                @Override
                public void onSignalReceived(Session session, String type, String data, Connection connection) {
                    // Only the exact payload text matters here; the signal type and sender are
                    // ignored.
                    if (!StringUtils.isNullOrEmpty(data) && data.equals("switching video start")) {
                        switchingVideo = true;
                    }
                }
            };

    public SubscriberKit.VideoListener subscriberVideoListener =
            new SubscriberKit.VideoListener() {
                @Override
                public void onVideoDataReceived(SubscriberKit subscriberKit) {

                }

                @Override
                public void onVideoDisableWarning(SubscriberKit subscriberKit) {

                }

                @Override
                public void onVideoDisableWarningLifted(SubscriberKit subscriberKit) {

                }

                // Refreshes the slot's no-video image when the remote side disables video; streams
                // no longer held in any slot are ignored.
                @Override
                public void onVideoDisabled(SubscriberKit subscriberKit, String s) {
                    SubscriberSlot sub = findSlotByStream(subscriberKit.getStream());
                    if (sub == null) {
                        return;
                    }
                    updateNoStreamImage(sub, subscriberKit.getStream());

                }

                @Override
                public void onVideoEnabled(SubscriberKit subscriberKit, String s) {
                    SubscriberSlot sub = findSlotByStream(subscriberKit.getStream());
                    if (sub == null) {
                        return;
                    }
                    updateNoStreamImage(sub, subscriberKit.getStream());
                }

            };


    public Session.ArchiveListener archiveListener =
            new Session.ArchiveListener() {
                @Override
                public void onArchiveStarted(Session session, String id, String name) {
                    // The listener is detached before setChecked so this programmatic change does
                    // not fire recordToggleListener and send another start request.
                    recordToggle.setOnCheckedChangeListener(null);
                    recordToggle.setChecked(true);
                    recordToggle.startAnimation(AnimationUtils.loadAnimation(ChatActivity.this, R.anim.pulse));
                    recordToggle.setOnCheckedChangeListener(recordToggleListener);

                    // The id is kept for the stop request and for the exit dialog, and the pending
                    // lock is released.
                    archiveId = id;
                    archivePending = false;
                    archiveActive = true;
                }

                @Override
                public void onArchiveStopped(Session session, String id) {
                    // Same detach-and-reattach as above, so unchecking does not send a new
                    // request; the pulse animation stops with it.
                    recordToggle.setOnCheckedChangeListener(null);
                    recordToggle.setChecked(false);
                    recordToggle.clearAnimation();
                    recordToggle.setOnCheckedChangeListener(recordToggleListener);

                    archivePending = false;
                    archiveActive = false;
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        hostActivity = this;

        // Without extras the credentials stay empty strings.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            apiKey = extras.getString("arg_chat_apikey");
            sessionId = extras.getString("arg_chat_sessionid");
            sessionUid = extras.getString("arg_chat_sessionuid");
            token = extras.getString("arg_chat_token");
            userId = extras.getString("arg_chat_userid");
        }

        NHToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.background2));
        toolbar.setNavigationIconColor(getResources().getColor(R.color.icons));
        toolbar.setTitle(getResources().getString(R.string.addParticipants));
        toolbar.setTitleColor(getResources().getColor(R.color.text));
        toolbar.setBackIconListener(new NHToolbar.BackIconClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back arrow returns from the participant panel to the call view.
                switchPanel(ChatActivity.this, false);
            }
        });

        viewFlipper = findViewById(R.id.view_flipper);
        loadingOverlay = findViewById(R.id.loading_overlay);

        //init recyclerview for user selection
        recyclerView = findViewById(R.id.recyclerView);
        // One column in a vertical grid behaves as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        participantAdapter = new ShareContactRadioAdapter(this, participants);
        recyclerView.setAdapter(participantAdapter);

        // load data
        MainViewModel model = viewModel;
        VideochatApi api = NH_Application.apiService;
        CompaniesCallback companiesCallback = new CompaniesCallback(model);
        JsonObject params = api.buildCommonParams();
        // Loads the selectable users; CompaniesCallback receives the result together with the view
        // model.
        api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/usersbycompanies", params,
                new VideochatAppCallback(api, companiesCallback));
        // observe the loaded companies
        if (model.companies == null) {
            // Created here if the view model has none yet, so the observer below has something to
            // attach to.
            model.companies = new MutableLiveData<>();
        }
        // LiveData delivers updates to CallbackDispatcher only while this activity's lifecycle is
        // active.
        model.companies.observe(this, new CallbackDispatcher(this));

        participantAdapter.listener = new ChatItemIndexListener(this);

        ItemClickSupport.get(recyclerView).onItemClickListener = new ChatItemClickListener(this);

        ConstraintLayout containerAddParticipants = findViewById(R.id.container_button);
        containerAddParticipants.setOnClickListener(new AddParticipantsClickListener(this));

        publisherContainer = findViewById(R.id.publisherview);
        // The activity itself handles the touches that drag the preview.
        publisherContainer.setOnTouchListener(this);

        flashToggle = findViewById(R.id.toggle_lightning);
        flashToggle.setChecked(false);
        flashToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (publisher == null) {
                    return;
                }
                if ((publisher.getCapturer() instanceof CustomVideoCapturer)) {
                    // The flash is switched only for CustomVideoCapturer; other capturers ignore
                    // the toggle.
                    if (isChecked) {
                        ((CustomVideoCapturer) publisher.getCapturer()).setFlash(true);
                    } else {
                        ((CustomVideoCapturer) publisher.getCapturer()).setFlash(false);
                    }
                }
            }
        });


        ImageButton addUserButton = findViewById(R.id.button_adduser);
        addUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchPanel(ChatActivity.this, true);
            }
        });


        ImageButton changeCamButton = findViewById(R.id.button_changeCam);
        changeCamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (publisher == null)
                    return;

                // Unchecking the flash toggle first fires its listener, which turns the flash off
                // before the camera changes.
                flashToggle.setChecked(false);
                publisher.cycleCamera();
            }
        });

        ImageButton closeCallButton = findViewById(R.id.button_closeCall);
        closeCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flash is turned off before leaving, then the exit goes through onBackPressed
                // and its recording dialog.
                if (publisher != null) {
                    if ((publisher.getCapturer() instanceof CustomVideoCapturer)) {
                        ((CustomVideoCapturer) publisher.getCapturer()).setFlash(false);
                    }
                }

                onBackPressed();
            }
        });

        ToggleButton micToggle = findViewById(R.id.toggle_mic);
        micToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (publisher == null) {
                    return;
                }
                if (isChecked) {
                    publisher.setPublishAudio(true);
                } else {
                    publisher.setPublishAudio(false);
                }
            }
        });

        ToggleButton videoToggle = findViewById(R.id.toggle_cam);
        videoToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (publisher == null) {
                    return;
                }

                // Any change of the video toggle also turns the flash off through the flash
                // listener.
                flashToggle.setChecked(false);

                if (isChecked) {
                    publisher.setPublishVideo(true);
                    // INVISIBLE keeps the preview's layout space while video is off.
                    setPublisherVisible(ChatActivity.this, true);
                } else {
                    publisher.setPublishVideo(false);
                    setPublisherVisible(ChatActivity.this, false);
                }
            }
        });

        recordToggle = findViewById(R.id.toggle_record);
        recordToggle.setOnCheckedChangeListener(recordToggleListener);

        // Init subscriber slots
        subscriberSlots = new ArrayList<SubscriberSlot>();
        // Four slots are built from views named subscriberview0 to subscriberview3, resolved by
        // name; a name with no matching id resolves to 0 and gives a null container.
        for (int i = 0; i < 4; i++) {
            String subscriberViewId = "subscriberview" + new Integer(i).toString();
            int subscriberResId = getResources().getIdentifier(subscriberViewId, "id", getPackageName());
            FrameLayout container = (FrameLayout) findViewById(subscriberResId);
            subscriberSlots.add(new SubscriberSlot(container, null));
        }

        // request user permissions
        requestPermissions();
    }

    @Override
    public void onDestroy() {
        // Unpublishes, unsubscribes and disconnects before the activity is destroyed.
        disconnectSession();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Before the session exists or after onDisconnected, pausing does nothing call-related.
        if (session == null) {
            return;
        }

        if (publisher != null) {
            if ((publisher.getCapturer() instanceof CustomVideoCapturer)) {
                ((CustomVideoCapturer) publisher.getCapturer()).setFlash(false);
            }
        }

        // Lets the SDK pause the session while the screen is in the background.
        session.onPause();

        // When the activity is finishing, the call is torn down here instead of waiting for
        // onDestroy.
        if (isFinishing()) {
            disconnectSession();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (session == null) {
            return;
        }

        // Resumes the session paused in onPause.
        session.onResume();
        // Resuming clears the pending flag; archiveActive keeps its state, so a recording that
        // still runs is stopped by the next toggle.
        archivePending = false;

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the constraints so the subscriber grid uses the landscape or portrait
        // variant.
        updateLayout();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; showRecordingDialog finishes the activity only
        // when no archive id exists.
        showRecordingDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        perms.size();
        PermissionHelper<?> permissionHelper = PermissionHelper.newInstance(this);
        // Only a permanent denial opens the app settings dialog; an ordinary denial leaves the
        // screen without a session.
        if (permissionHelper.somePermissionPermanentlyDenied(perms)) {
            String title = getString(R.string.title_settings_dialog);
            String rationale = getString(R.string.rationale_ask_again);
            String settingsText = getString(R.string.setting);
            String cancelText = getString(R.string.cancel);
            String dialogRationale = TextUtils.isEmpty(rationale) ? getString(R.string.rationale_ask_again) : rationale;
            String dialogTitle = TextUtils.isEmpty(title) ? getString(R.string.title_settings_dialog) : title;
            // The "setting" string becomes the positive (settings) button, and the "cancel" string
            // becomes the negative one.
            String positiveText = TextUtils.isEmpty(settingsText) ? getString(android.R.string.ok) : settingsText;
            String negativeText = TextUtils.isEmpty(cancelText) ? getString(android.R.string.cancel) : cancelText;
            // Request code 123 marks returns from the settings screen and is separate from the 124
            // permission request.
            new AppSettingsDialog.Builder(this).setThemeResId(R.style.MyAlertDialogStyle).setRationale(dialogRationale).setTitle(dialogTitle)
                    .setPositiveButton(positiveText).setNegativeButton(negativeText).setRequestCode(123).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        perms.size();
    }

    /**
     * Expects activity.publisher to be non-null; the video toggle listener checks this before
     * calling.
     */
    public static void setPublisherVisible(ChatActivity activity, boolean visible) {

        if (visible) {
            activity.publisher.getView().setVisibility(View.VISIBLE);
        } else {
            activity.publisher.getView().setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Without a subscriber, only the publisher layout applies. Otherwise the publisher layout is
     * swapped and the subscriber grid is chosen by the current orientation.
     */
    public final void updateLayout() {
        if (!subscriberActive) {
            applyPublisherLayout(R.layout.chat_activity_publisher_active);
        } else {
            applyPublisherLayout(R.layout.chat_activity_subscriber_active);
            boolean isLand = getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE;

            if (isLand) {
                applySubscriberLayout(R.layout.subscribercontainer_land);
            } else {
                applySubscriberLayout(R.layout.subscribercontainer);
            }
        }
    }


    public final void applyPublisherLayout(int layoutResource) {
        ConstraintLayout container = findViewById(R.id.chat_view);
        // Animates the move from the current constraints to the ones cloned from the given layout.
        TransitionManager.beginDelayedTransition(container, null);
        ConstraintSet constraintSet = new ConstraintSet();
        // Only the constraints are read from the layout resource; the existing views in chat_view
        // are kept and re-positioned.
        constraintSet.clone(this, layoutResource);
        constraintSet.applyTo(container);
    }

    public final void applySubscriberLayout(int layoutResource) {
        ConstraintLayout container = (ConstraintLayout)
                findViewById(R.id.subscribercontainer);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this, layoutResource);
        // The cloned set carries the visibilities from the XML, so each child's current visibility
        // is copied in to keep empty slots hidden and filled slots visible.
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            int id = v.getId();
            int visibility = v.getVisibility();
            constraintSet.setVisibility(id, visibility);
        }
        constraintSet.applyTo(container);
        // The set is detached after applying, and a new layout pass is requested to place the
        // slots.
        container.setConstraintSet(null);
        container.requestLayout();
    }

    /**
     * Order matters: subscribers are released first, then the preview is removed and unpublished,
     * then the session disconnects. The session field is cleared later by onDisconnected.
     */
    public final void disconnectSession() {
        if (session == null) {
            return;
        }

        // Each held subscriber is unsubscribed and its slot emptied; the views stay in their
        // containers.
        if (subscriberSlots.size() > 0) {
            for (SubscriberSlot slot : subscriberSlots) {
                if (slot.subscriber != null) {
                    session.unsubscribe(slot.subscriber);
                    slot.subscriber = null;
                }
            }
        }

        if (publisher != null) {
            publisherContainer.removeView(publisher.getView());
            session.unpublish(publisher);
            publisher = null;
        }
        session.disconnect();
    }

    // Find the correct slot associated with the given stream object
    public final SubscriberSlot findSlotByStream(Stream stream) {
        for (SubscriberSlot slot : subscriberSlots) {
            if (slot.subscriber != null) {
                // Streams are matched by id, not object identity, so a Stream object passed by a
                // later callback still finds its slot.
                if (slot.subscriber.getStream().getStreamId().equals(stream.getStreamId())) {
                    return slot;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragOffsetX = v.getX() - event.getRawX();
                dragOffsetY = v.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (subscriberActive) {
                    v.setY(event.getRawY() + dragOffsetY);
                    v.setX(event.getRawX() + dragOffsetX);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                return false;
        }
        return true;
    }

    public final void updateNoStreamImage(SubscriberSlot slot, Stream stream) {
        // Each slot container has its own image_nostream child, so the lookup is scoped to the
        // slot's container.
        ImageView imgV = (ImageView) slot.container.findViewById(R.id.image_nostream);
        // Brought to the front because the subscriber view is added to the container after this
        // image and would cover it.
        imgV.bringToFront();
        if (stream.hasVideo()) {
            imgV.setVisibility(View.GONE);
        } else {
            imgV.setVisibility(View.VISIBLE);
        }
    }

    public final void showRecordingDialog() {

        // A non-empty archive id means a recording was started during this call, so the user
        // chooses to transfer, extend or delete it before leaving.
        if (!StringUtils.isNullOrEmpty(archiveId)) {

            DialogUtils.showThreeButtonDialog(ChatActivity.this, getString(R.string.dialog_videorecorded_title), getString(R.string.dialog_videorecorded_text),
                    // Medientransfer Button
                    getString(R.string.dialog_videorecorded_button_mediatransfer),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // check if Feature is allowed
                            if (FeatureAccess.isFeatureAvailable(hostActivity, SessionType.MEDIATRANSFER)) {
                                handleArchive(ChatActivity.this, HandleRecordingType.MEDIATRANSFER);
                            } else {
                                FeatureAccess.showProductNotActiveDialog(hostActivity);
                            }
                        }
                    },
                    // Serviceextension Button
                    getString(R.string.dialog_videorecorded_button_serviceextension),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // check if Feature is allowed
                            if (FeatureAccess.isFeatureAvailable(hostActivity, SessionType.SERVICEEXTENSIOM)) {
                                handleArchive(ChatActivity.this, HandleRecordingType.SERVICEEXTENSIOM);
                            } else {
                                FeatureAccess.showProductNotActiveDialog(hostActivity);
                            }
                        }
                    },
                    // Delete Button
                    getString(R.string.dialog_videorecorded_button_delete),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The archive id is checked again before the delete confirmation is
                            // shown.
                            if (!StringUtils.isNullOrEmpty(archiveId)) {
                                DialogUtils.showTwoButtonDialog(ChatActivity.this, getString(R.string.dialog_videorecorded_delete_title),
                                        getString(R.string.dialog_videorecorded_delete_text),
                                        getString(R.string.dialog_videorecorded_delete_button_accept),
                                        new RecordingDeleteDialogListener(ChatActivity.this),
                                        getString(R.string.dialog_videorecorded_delete_button_decline),
                                        new RecordingDeleteDeclineListener(ChatActivity.this));
                            }
                        }
                    }
            );
        } else {
            // leave current Acitvity
            this.finish();
        }
    }

    /**
     * true slides in the participant panel (chat_shareview); false slides back to the call view
     * (chat_view). Each direction uses its own pair of animations.
     */
    public static void switchPanel(ChatActivity activity,  Boolean show) {
        if (show) {
            activity.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.in_from_left));
            activity.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.out_from_left));
            activity.viewFlipper.setDisplayedChild(activity.viewFlipper.indexOfChild(activity.findViewById(R.id.chat_shareview)));
        } else {
            activity.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.in_from_right));
            activity.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.out_from_right));
            activity.viewFlipper.setDisplayedChild(activity.viewFlipper.indexOfChild(activity.findViewById(R.id.chat_view)));
        }
    }

    /**
     * index must be a valid position in participants; the whole list is then redrawn.
     */
    public static void toggleParticipantSelected(ChatActivity activity, int index) {
        activity.participants.get(index).checked = !activity.participants.get(index).checked;
        activity.participantAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the loading overlay, then asks the backend to process the recording with the chosen
     * handling type. RecordingFinishCallback receives the result.
     */
    public static void handleArchive(ChatActivity activity, HandleRecordingType type) {
        activity.showLoading();
        VideochatApi api = NH_Application.apiService;
        RecordingFinishCallback callback = new RecordingFinishCallback(activity);
        JsonObject params = api.buildCommonParams();
        params.addProperty("sessionId", activity.sessionId);
        params.addProperty("archiveId", activity.archiveId);
        // The handling type is sent as its value.
        params.addProperty("type", type.getValue());
        api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/handlevideoarchive", params,
                new RecordingStatusCallback(api, callback));
    }
}
