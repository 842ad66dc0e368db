package app.ui.handlers;

import app.ui.AppointmentForwardFragment;
import app.ui.MediaOrderFragment;
import app.ui.TransferCommentFragment;
import app.ui.TransferForwardFragment;
import app.ui.TransferUserDataFragment;
import app.ui.Face2FaceFragment;
import app.ui.ModuleChoiceFragment;
import app.ui.OrderListFragment;
import app.ui.TransferFragment;
import app.ui.TransferOperationFragment;
import app.ui.TransferProposalFragment;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.AppUpdater;
import app.ui2.FeatureAccess;
import app.ui2.ItemClickSupport;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.encoders.EncodingException;
import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.activity.ChatActivity;
import com.quateren.quateren_videochat.activity.LoginActivity;
import com.quateren.quateren_videochat.activity.MainActivity;
import com.quateren.quateren_videochat.backend_sdk.models.Channel;
import com.quateren.quateren_videochat.backend_sdk.models.Company;
import com.quateren.quateren_videochat.backend_sdk.models.User;
import com.quateren.quateren_videochat.backend_sdk.models.Videochatapp;
import com.quateren.quateren_videochat.backend_sdk.models.enums.OrderStatus;
import com.quateren.quateren_videochat.backend_sdk.models.operations.OperationCategorie;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Medium;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Operation;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;
import com.quateren.quateren_videochat.utils.DialogUtils;
import com.quateren.quateren_videochat.utils.SessionType;

import app.viewmodel.MainViewModel;
import app.viewmodel.StatusCallback;

import app.adapters.MediumItem;
import app.adapters.ModuleChoiceItem;
import app.adapters.OperationItem;
import app.adapters.OptionItem;
import app.adapters.ShareContactEntry;
import app.adapters.ShareContactItem;
import app.adapters.ShareListItem;

import app.ui.handlers2.BaseActivity;
import app.ui.handlers2.DismissDialogListener;
import app.ui.handlers2.PushRetryDialogListener;
import app.ui.handlers2.RateAppDialogListener;

import api.InternalStatusCallback;
import api.VideochatApi;

import io.quateren.quaterenVideoChat.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.otwebrtc.Camera1Session;
import org.otwebrtc.Camera2Session;
import org.otwebrtc.VideoFrame;
import org.otwebrtc.VideoSink;
import org.otwebrtc.VideoSource;

import backend.BatchResponse;
import backend.BatchResponseParser;

import connector.Connector;

import deferred.DeferredValue;
import deferred.ValueProvider;

import holders.ConnectorHolder;
import holders.InteropHolder;

import http.RequestParams;

import interop.InteropComponent;

import jsonencoding.JsonEncoder;

import lifecycle.DataObserver;

import logging.TransportLog;

import persistence.CleanupTask;
import persistence.EventStore;
import persistence.StoreTask;

import scheduling.PendingWorkLoader;

import synchronization.Guard;

import text.StringUtils;

import transport.TransportDescriptor;

/**
 * Routes the callbacks of several interfaces to one target object;
 * {@code kind} selects the behaviour for the target's type.
 */
public final class CallbackDispatcher
	implements
		Guard.Section,
		EventStore.Function,
		EventStore.Producer,
		DeferredValue.Handler,
		Continuation,
		SuccessContinuation,
		DataObserver,
		AppUpdater.UpdateCallback,
		ItemClickSupport.OnItemClickListener,
		VideoSink
{
	/**
	 * The object every callback acts on; its runtime type must match the one the constructor for
	 * the current kind accepted, since each method casts it without checking.
	 */
	public final Object target;
	/**
	 * Fixed per constructor and never changed; each interface method switches on it, and a default
	 * branch takes every kind not listed, so calling a method for a kind it was not built for ends
	 * in a ClassCastException.
	 */
	public final int kind;

	public CallbackDispatcher(ChatActivity target) {
		this.kind = 12;
		this.target = target;
	}

	public CallbackDispatcher(LoginActivity target) {
		this.kind = 13;
		this.target = target;
	}

	public CallbackDispatcher(TransportBackend target) {
		this.kind = 0;
		this.target = target;
	}

	public CallbackDispatcher(MediaOrderFragment target) {
		this.kind = 17;
		this.target = target;
	}

	public CallbackDispatcher(PendingWorkLoader target) {
		this.kind = 2;
		this.target = target;
	}

	public CallbackDispatcher(BaseActivity target) {
		this.kind = 15;
		this.target = target;
	}

	public CallbackDispatcher(TransferCommentFragment target) {
		this.kind = 20;
		this.target = target;
	}

	public CallbackDispatcher(CrashlyticsNativeComponentDeferredProxy target) {
		this.kind = 6;
		this.target = target;
	}

	public CallbackDispatcher(Map target) {
		this.kind = 5;
		this.target = target;
	}

	public CallbackDispatcher(CleanupTask target) {
		this.kind = 1;
		this.target = target;
	}

	public CallbackDispatcher(VideoSource target) {
		this.kind = 28;
		this.target = target;
	}

	public CallbackDispatcher(SQLiteDatabase target) {
		this.kind = 4;
		this.target = target;
	}

	public CallbackDispatcher(StoreTask target) {
		this.kind = 3;
		this.target = target;
	}

	public CallbackDispatcher(ConnectorHolder target) {
		this.kind = 9;
		this.target = target;
	}

	public CallbackDispatcher(InteropHolder target) {
		this.kind = 10;
		this.target = target;
	}

	public CallbackDispatcher(CountDownLatch target) {
		this.kind = 8;
		this.target = target;
	}

	public CallbackDispatcher(TransferForwardFragment target) {
		this.kind = 21;
		this.target = target;
	}

	public CallbackDispatcher(AppointmentForwardFragment target) {
		this.kind = 16;
		this.target = target;
	}

	public CallbackDispatcher(SessionReportingCoordinator target) {
		this.kind = 7;
		this.target = target;
	}

	public CallbackDispatcher(TransferFragment target) {
		this.kind = 22;
		this.target = target;
	}

	public CallbackDispatcher(TransferOperationFragment target) {
		this.kind = 23;
		this.target = target;
	}

	public CallbackDispatcher(OrderListFragment target) {
		this.kind = 19;
		this.target = target;
	}

	public CallbackDispatcher(TransferUserDataFragment target) {
		this.kind = 25;
		this.target = target;
	}

	public CallbackDispatcher(MainActivity target) {
		this.kind = 14;
		this.target = target;
	}

	public CallbackDispatcher(ModuleChoiceFragment target) {
		this.kind = 18;
		this.target = target;
	}

	public CallbackDispatcher(TransferProposalFragment target) {
		this.kind = 24;
		this.target = target;
	}

	public CallbackDispatcher(Camera1Session target) {
		this.kind = 26;
		this.target = target;
	}

	public CallbackDispatcher(Camera2Session.CaptureSessionCallback target) {
		this.kind = 27;
		this.target = target;
	}

	public CallbackDispatcher(com.google.firebase.remoteconfig.internal.c_2.a_2 target) {
		this.kind = 11;
		this.target = target;
	}

	@Override
	public Object handle(Object arg0) {
		try {
			switch (kind) {
				case 0: {
					TransportBackend backend = (TransportBackend) target;
					TransportBackend.Request request = (TransportBackend.Request) arg0;
					TransportLog.debug("CctTransportBackend", "Making request to: %s", request.url);
					// The request is sent as gzip-compressed JSON by POST; redirects are not
					// followed here but handed back to the caller in the Response.
					HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
					// Connect timeout is fixed at 30 seconds, while the read timeout comes from
					// the backend.
					connection.setConnectTimeout(30_000);
					connection.setReadTimeout(backend.readTimeout);
					connection.setDoOutput(true);
					connection.setInstanceFollowRedirects(false);
					connection.setRequestMethod("POST");
					connection.setRequestProperty(
							"User-Agent", String.format("datatransport/%s android/", "3.0.0"));
					connection.setRequestProperty("Content-Encoding", "gzip");
					connection.setRequestProperty("Content-Type", "application/json");
					connection.setRequestProperty("Accept-Encoding", "gzip");
					String apiKey = request.apiKey;
					if (apiKey != null) {
						connection.setRequestProperty("X-Goog-Api-Key", apiKey);
					}
					// Closing the gzip stream before the response is read finishes the compressed
					// body; reading the response code first would send a truncated payload.
					try (OutputStream outputStream = connection.getOutputStream()) {
						try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
							((JsonEncoder) backend.encoder).encode(
									request.body, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
						}
					} catch (ConnectException | UnknownHostException e) {
						TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
						return new TransportBackend.Response(500, null, 0L);
					} catch (EncodingException | IOException e) {
						TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
						return new TransportBackend.Response(400, null, 0L);
					}
					int responseCode = connection.getResponseCode();
					TransportLog.verbose("CctTransportBackend");
					String contentType = connection.getHeaderField("Content-Type");
					TransportLog.verbose("CctTransportBackend");
					String contentEncoding = connection.getHeaderField("Content-Encoding");
					TransportLog.verbose("CctTransportBackend");
					// 301, 302 and 307 return the Location header as the redirect URL; a missing
					// header makes new URL throw, which escapes through sneakyThrow.
					if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
							|| responseCode == HttpURLConnection.HTTP_MOVED_TEMP
							|| responseCode == 307) {
						String redirect = connection.getHeaderField("Location");
						return new TransportBackend.Response(responseCode, new URL(redirect), 0);
					}
					// Any other non-200 status returns with no redirect and a zero wait, without
					// reading the body.
					if (responseCode != 200) {
						return new TransportBackend.Response(responseCode, null, 0);
					}
					try (InputStream inputStream = connection.getInputStream()) {
						// The body is unzipped only when the server declares gzip encoding;
						// otherwise it is read as is.
						InputStream inputStream2 =
								"gzip".equals(connection.getHeaderField("Content-Encoding"))
										? new GZIPInputStream(inputStream)
										: inputStream;
						try {
							InputStreamReader inReader =
									new InputStreamReader(inputStream2);
							BufferedReader bufferedReaderResponse = new BufferedReader(inReader);
							BatchResponse resp = (BatchResponse) BatchResponseParser.parse(bufferedReaderResponse);
							// The parsed batch response supplies how long the caller should wait
							// before the next request.
							return new TransportBackend.Response(responseCode, null, resp.nextRequestMillis);
						} finally {
							if (inputStream2 != null) {
								inputStream2.close();
							}
						}
					}
				}
				// Groups metadata rows by context id; each row is read as (context id, column 1,
				// column 2), and a row whose pair is already in the set is not added twice.
				default: {
					Map<Long, Set<EventStore.Metadata>> schemaCache = (Map) target;
					Cursor cursor = (Cursor) arg0;
					while (cursor.moveToNext()) {
						long contextId = cursor.getLong(0);
						Set<EventStore.Metadata> set = schemaCache.get(contextId);
						if (set == null) {
							set = new HashSet<>();
							schemaCache.put(contextId, set);
						}
						set.add(
								new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null)
						);
					}
					return null;
				}
			}
		} catch (Throwable thrown) {
			// Checked exceptions from the cases above leave unchanged, since handle declares none.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public Object execute() {
		switch (kind) {
			case 1: {
				return ((CleanupTask) target).run();
			}
			// Schedules every active context once, with an attempt number of 1.
			default: {
				PendingWorkLoader instance = (PendingWorkLoader) target;
				for (TransportDescriptor schedulerConfig : instance.eventStore.loadActiveContexts()) {
					instance.workScheduler.schedule(schedulerConfig, 1);
				}
				return null;
			}
		}
	}

	@Override
	public void onItemClicked(RecyclerView arg0, int arg1, View arg2) {
		ModuleChoiceFragment fragment = (ModuleChoiceFragment) target;
		int position = (int) arg1;
		// The click position indexes the module list as currently held by the view model, so that
		// list must match what the adapter shows.
		ModuleChoiceItem item = fragment.moduleViewModel.getModules().get(position);
		// Unavailable modules only show a dialog; the loading indicator is shown just before
		// navigating.
		if (FeatureAccess.isFeatureAvailable(fragment.r(), item.source)) {
			fragment.showLoading();
			// switch types
			if (item.source == SessionType.FACE2FACE) {
				fragment.getMainActivity().showFragment(new Face2FaceFragment(), "ModuleChoiceFragment", true);
			} else if (item.source == SessionType.MEDIATRANSFER) {
				fragment.getMainActivity().showFragment(new MediaOrderFragment(), "ModuleChoiceFragment", true);
			} else if (item.source == SessionType.SERVICEEXTENSIOM) {
				fragment.getMainActivity().showFragment(new OrderListFragment(), "ModuleChoiceFragment", true);
			}
		} else {
			FeatureAccess.showProductNotActiveDialog(fragment.r());
		}
	}

	@Override
	public void updateView(Object arg0) {
		switch (kind) {
			case 12: {
				ChatActivity activity = (ChatActivity) target;
				List<Company> companies = (List<Company>) arg0;
				ArrayList<ShareContactItem> contacts = new ArrayList<>();
				// A null or empty company list still clears the participants, leaving the list
				// empty.
				if (companies != null && companies.size() > 0) {
					for (Company company : companies) {
						String headerTitle = company.getTitle();
						ShareContactItem headerEntry = new ShareContactItem();
						headerEntry.text = headerTitle;
						headerEntry.header = true;
						contacts.add(headerEntry);
						for (User user : company.getUsers()) {
							// The current user is left out of the share list; a user with a null
							// uid would throw here.
							if (!user.getUid().equals(activity.userId)) {
								String contactId = user.getUid();
								String contactTitle = user.getFirstName() + " " + user.getLastName();
								ShareContactItem contactEntry = new ShareContactItem();
								contactEntry.name = contactId;
								contactEntry.text = contactTitle;
								contactEntry.header = false;
								contacts.add(contactEntry);
							}
						}
					}
				}
				// apply data
				activity.participants.clear();
				activity.participants.addAll(contacts);
				activity.participantAdapter.a_5.b();
				return;
			}
			case 13: {
				LoginActivity activity = (LoginActivity) target;
				Videochatapp videochatapp = (Videochatapp) arg0;
				activity.hideLoading();
				if (videochatapp != null) {
					activity.onBackPressed();
				}
				return;
			}
			case 14: {
				MainActivity activity = (MainActivity) target;
				Videochatapp videochatapp = (Videochatapp) arg0;
				activity.hideLoading();
				if (videochatapp != null) {
					User user = videochatapp.getUser();
					String userTitle = user.getFirstName() + " " + user.getLastName();
					// The version text and the check below both use 38, so they must change
					// together.
					String versionTitle = activity.getString(R.string.version) + " 1.0.38";
					((TextView) activity.findViewById(R.id.textview_name)).setText(userTitle);
					((TextView) activity.findViewById(R.id.textView_bottomtext)).setText(versionTitle);
					((TextView) activity.findViewById(R.id.textview_privacypolicy)).setOnClickListener(activity.homeClickListener);
					((TextView) activity.findViewById(R.id.textview_logout)).setOnClickListener(activity.settingsClickListener);
					((ImageView) activity.findViewById(R.id.close_btn)).setOnClickListener(activity.logoutClickListener);
					// check version
					if (videochatapp.getApp().getInternalMinVersion() > 38) {
						DialogUtils.showMessageDialog(activity, activity.getString(R.string.update_title), activity.getString(R.string.update_text), activity.getString(R.string.update_action_update), new RateAppDialogListener(activity));
					} else {
						// request online status
						MainViewModel viewModel = activity.viewModel;
						VideochatApi api = NH_Application.api;
						StatusCallback statusCallback = new StatusCallback(viewModel);
						RequestParams params = api.createParams();
						api.client.request(api.baseUrl, "/api/3.0/videochatapp/getonlinestatus", params, new InternalStatusCallback(api, statusCallback));
						// open fragment
						if (activity.getSupportFragmentManager().findFragmentByTag("ModuleChoiceFragment") == null) {
							activity.showFragment(new ModuleChoiceFragment(), "ModuleChoiceFragment", false);
						}
						activity.returnToHome();
					}
				} else {
					activity.startActivity(new Intent(activity, LoginActivity.class));
				}
				return;
			}
			case 16: {
				AppointmentForwardFragment fragment = (AppointmentForwardFragment) target;
				Videochatapp videochatapp = (Videochatapp) arg0;
				// Used to leave the current user out of the colleague list below.
				String currentUserId = fragment.callViewModel.getVideochatapp().d().getUser().getUid();
				List<ShareContactEntry> resultList = new ArrayList<>();
				// Channels come first under one header, then one header per company with its
				// colleagues.
				if (videochatapp.getChannels() != null && videochatapp.getChannels().size() > 0) {
					// titlte
					String title = fragment.E().getString(R.string.forwardAppointment_channels_title);
					ShareContactEntry contact = new ShareContactEntry();
					contact.title = title;
					contact.isHeader = true;
					resultList.add(contact);
					for (Channel channel : videochatapp.getChannels()) {
						String id = channel.getUid();
						String itemTitle = channel.getTitle();
						ShareContactEntry item = new ShareContactEntry();
						item.subtitle = id;
						item.title = itemTitle;
						item.isHeader = false;
						resultList.add(item);
					}
				}
				if (videochatapp.getCompanies() != null && videochatapp.getCompanies().size() > 0) {
					for (Company company : videochatapp.getCompanies()) {
						// titlte
						String title = fragment.E().getString(R.string.forwardAppointment_colleague_title) + " " + company.getTitle();
						ShareContactEntry headerContact = new ShareContactEntry();
						headerContact.title = title;
						headerContact.isHeader = true;
						resultList.add(headerContact);
						for (User user : company.getUsers()) {
							if (!user.getUid().equals(currentUserId)) {
								String headerId = user.getUid();
								String headerTitle = user.getFirstName() + " " + user.getLastName();
								ShareContactEntry itemContact = new ShareContactEntry();
								itemContact.id = headerId;
								itemContact.title = headerTitle;
								itemContact.isHeader = false;
								resultList.add(itemContact);
							}
						}
					}
				}
				// apply data
				fragment.items.clear();
				fragment.items.addAll(resultList);
				fragment.adapter.a_5.b();
				return;
			}
			case 17: {
				MediaOrderFragment fragment = (MediaOrderFragment) target;
				List<Videochatorder> orders = (List<Videochatorder>) arg0;
				fragment.orders.clear();
				fragment.orders.addAll(orders);
				fragment.refreshList();
				fragment.applyFilter();
				return;
			}
			case 19: {
				OrderListFragment fragment = (OrderListFragment) target;
				List<Videochatorder> items = (List<Videochatorder>) arg0;
				fragment.allOrders.clear();
				fragment.allOrders.addAll(items);
				fragment.refreshList();
				fragment.applyFilter();
				return;
			}
			case 20: {
				TransferCommentFragment fragment = (TransferCommentFragment) target;
				// The order is taken from the shared view model only on the first update, so an
				// order already being edited is kept.
				if (fragment.commentViewModel.order == null) {
					Videochatorder videochatorder = fragment.viewModel.getSelectedOrder();
					if (videochatorder != null) {
						fragment.commentViewModel.order = videochatorder;
					}
				}
				Videochatorder orderItem = fragment.commentViewModel.order;
				String itemComment = orderItem.getComment();
				// The text is only set when it differs, so an update does not reset the cursor or
				// retrigger listeners while typing.
				if (!TextFieldUtils.textEquals(fragment.commentEditText, itemComment)) {
					fragment.commentEditText.setText(orderItem.getComment());
				}
				fragment.refreshView();
				return;
			}
			case 21: {
				TransferForwardFragment fragment = (TransferForwardFragment) target;
				List<Company> companies = (List<Company>) arg0;
				Videochatorder videochatorder = fragment.appointmentViewModel.getSelectedOrder();
				List<OptionItem> optionList = new ArrayList<>();
				if (companies.size() > 0) {
					for (Company company : companies) {
						String headerTitle = company.getTitle();
						OptionItem headerOption = new OptionItem();
						headerOption.label = headerTitle;
						headerOption.isHeader = true;
						optionList.add(headerOption);
						for (User user : company.getUsers()) {
							String optionTitle = user.getUid();
							String optionSubtitle = user.getFirstName() + " " + user.getLastName();
							OptionItem option = new OptionItem();
							option.key = optionTitle;
							option.label = optionSubtitle;
							option.isHeader = false;
							optionList.add(option);
							// Marks a user as selected when the order already contains that uid;
							// the order user id is compared in its string form.
							for (com.quateren.quateren_videochat.backend_sdk.models.singleorder.User orderUser : videochatorder.getUsers()) {
								if (user.getUid().equals(orderUser.getUid().toString())) {
									option.isSelected = true;
									break;
								}
							}
						}
					}
				}
				// apply data
				fragment.items.clear();
				fragment.items.addAll(optionList);
				fragment.adapter.a_5.b();
				fragment.refreshView();
				return;
			}
			case 22: {
				TransferFragment fragment = (TransferFragment) target;
				List<Videochatorder> list = (List<Videochatorder>) arg0;
				fragment.refreshView();
				// get order
				Videochatorder order = fragment.getOrder();
				// Replaces the selected order with the fresh copy from the list whose uid matches.
				for (Videochatorder searchOrder : list) {
					if (searchOrder.getUid().equals(order.getUid())) {
						fragment.orderViewModel.selectedOrder = searchOrder;
						break;
					}
				}
				// open pending operation
				if (fragment.pendingId != null) {
					int operationId = fragment.pendingId;
					fragment.pendingId = null;
					MainActivity activity = fragment.getMainActivity();
					Fragment operationFragment = new TransferOperationFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("operation_params", operationId);
					operationFragment.s0(bundle);
					activity.showFragment(operationFragment, "TransferFragment", true);
				}
				// personal data
				Videochatorder transferOrder = fragment.getOrder();
				if (!StringUtils.isEmpty(transferOrder.getCustomer().getTitle())) {
					fragment.nameText.setText(transferOrder.getCustomer().getTitle());
				} else {
					fragment.nameText.setText(R.string.transfer_title_personaldata_name);
				}
				if (!StringUtils.isEmpty(transferOrder.getCustomer().getEmail())) {
					fragment.mailText.setText(transferOrder.getCustomer().getEmail());
				} else {
					fragment.mailText.setText(R.string.transfer_title_personaldata_email);
				}
				if (!StringUtils.isEmpty(transferOrder.getCustomer().getMobile())) {
					fragment.phoneText.setText(transferOrder.getCustomer().getMobile());
				} else {
					fragment.phoneText.setText(R.string.transfer_title_personaldata_phone);
				}
				if (!StringUtils.isEmpty(transferOrder.getCustomer().getVehicleLicense())) {
					fragment.licensePlateText.setText(transferOrder.getCustomer().getVehicleLicense());
				} else {
					fragment.licensePlateText.setText(R.string.transfer_title_personaldata_licenseplate);
				}
				if (!StringUtils.isEmpty(transferOrder.getCustomer().getVehicleFin())) {
					fragment.finText.setText(transferOrder.getCustomer().getVehicleFin());
				} else {
					fragment.finText.setText(R.string.transfer_title_personaldata_fin);
				}
				// comment
				if (!StringUtils.isEmpty(transferOrder.getComment())) {
					fragment.commentButton.setVisibility(View.GONE);
					fragment.commentText.setText(transferOrder.getComment());
					fragment.commentText.setVisibility(View.VISIBLE);
				} else {
					fragment.commentButton.setVisibility(View.VISIBLE);
					fragment.commentText.setText("");
					fragment.commentText.setVisibility(View.GONE);
				}
				// attachment
				if (!StringUtils.isEmpty(transferOrder.getAttachement())) {
					fragment.attachmentButton.setImageResource(R.drawable.ic_pdf);
				} else {
					fragment.attachmentButton.setImageResource(R.drawable.ic_tile_plus);
				}
				// media
				if (transferOrder.getMedia() != null) {
					// A null media list leaves the list and adapter untouched; an empty one only
					// hides the delete button.
					if (transferOrder.getMedia().size() == 0) {
						fragment.deleteMediaButton.setVisibility(View.GONE);
					} else if (transferOrder.getMedia().size() > 0) {
						fragment.deleteMediaButton.setVisibility(View.VISIBLE);
						fragment.mediaItems.clear();
						for (Medium medium : transferOrder.getMedia()) {
							// add to list
							MediumItem item = new MediumItem();
							item.medium = medium;
							fragment.mediaItems.add(item);
						}
					}
					fragment.mediaAdapter.a_5.b();
				}
				// service
				if (transferOrder.getOperations() != null) {
					if (transferOrder.getOperations().size() == 0) {
						fragment.deleteServiceButton.setVisibility(View.GONE);
					} else if (transferOrder.getOperations().size() > 0) {
						fragment.deleteServiceButton.setVisibility(View.VISIBLE);
						fragment.serviceItems.clear();
						for (Operation operation : transferOrder.getOperations()) {

							OperationItem item = new OperationItem();
							item.operation = operation;
							fragment.serviceItems.add(item);
						}
					}
					fragment.serviceAdapter.a_5.b();
				}
				// check status
				if (((transferOrder.getInternalOrderStatus() == OrderStatus.READ || transferOrder.getInternalOrderStatus() == OrderStatus.SEND) || transferOrder.getInternalOrderStatus() == OrderStatus.APPROVED)) {
					Videochatorder updatedOrder = fragment.getOrder();
					// disable button fields
					fragment.nameText.setEnabled(false);
					fragment.mailText.setEnabled(false);
					fragment.phoneText.setEnabled(false);
					fragment.licensePlateText.setEnabled(false);
					fragment.finText.setEnabled(false);
					// media
					fragment.addMediaButton.setVisibility(View.GONE);
					fragment.deleteMediaButton.setVisibility(View.GONE);
					// service
					fragment.addServiceButton.setVisibility(View.GONE);
					fragment.deleteServiceButton.setVisibility(View.GONE);
					// remove item click listener
					RecyclerView recyclerView = fragment.serviceRecycler;
					ItemClickSupport clickSupport = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
					if (clickSupport != null) {
						RecyclerView.o_2 attachListener = clickSupport.attachListener;
						List<RecyclerView.o_2> lp = recyclerView.K;
						if (lp != null) {
							lp.remove(attachListener);
						}
						recyclerView.setTag(R.id.item_click_support, null);
					}
					// comment
					fragment.commentButton.setVisibility(View.GONE);
					fragment.commentText.setVisibility(View.VISIBLE);
					fragment.commentText.setEnabled(false);
					if (!StringUtils.isEmpty(updatedOrder.getAttachement())) {
						fragment.attachmentButton.setVisibility(View.VISIBLE);
					} else {
						fragment.attachmentButton.setVisibility(View.GONE);
					}
					// status
					fragment.bottomButton.setVisibility(View.GONE);
					fragment.statusText.setVisibility(View.VISIBLE);
					String status = null;
					if (transferOrder.getInternalOrderStatus() == OrderStatus.SEND) {
						status = transferOrder.getSentts();
						fragment.statusText.setText(R.string.transferstatus_sent);
					} else if (transferOrder.getInternalOrderStatus() == OrderStatus.READ) {
						status = transferOrder.getViewedts();
						fragment.statusText.setText(R.string.transferstatus_read);
					} else if (transferOrder.getInternalOrderStatus() == OrderStatus.APPROVED) {
						status = transferOrder.getClosedts();
						fragment.statusText.setText(R.string.transferstatus_approved);
					}
					// The date line is shown only when the status has a timestamp; it stays hidden
					// otherwise.
					if (!StringUtils.isEmpty(status)) {
						fragment.statusDateText.setVisibility(View.VISIBLE);
						status = StringUtils.formatTimestamp(fragment.r(), status);
						fragment.statusDateText.setText(status);
					}
					if (!StringUtils.isEmpty(transferOrder.getCustomercomment())) {
						fragment.customerCommentText.setVisibility(View.VISIBLE);
						String commentText = fragment.I(R.string.transferstatus_title_customercomment) + "\n" + transferOrder.getCustomercomment();
						fragment.customerCommentText.setText(commentText);
					}
					fragment.statusDivider.setVisibility(View.VISIBLE);
				}
				return;
			}
			case 23: {
				TransferOperationFragment fragment = (TransferOperationFragment) target;
				// The operation is looked up by id only once; if no match is found it stays null
				// and the reads below throw.
				if (fragment.transferViewModel.operation == null) {
					Videochatorder videochatorder = fragment.operationViewModel.getSelectedOrder();
					Operation foundOperation = null;
					for (Operation operation : videochatorder.getOperations()) {
						if (operation.getUid().equals(fragment.transferViewModel.operationId)) {
							foundOperation = operation;
							break;
						}
					}
					if (foundOperation != null) {
						fragment.transferViewModel.operation = foundOperation;
					}
				}
				String nameText = fragment.transferViewModel.operation.getTitle();
				if (!TextFieldUtils.textEquals(fragment.operationEdit, nameText)) {
					fragment.operationEdit.setText(fragment.transferViewModel.operation.getTitle());
				}
				String priceText = fragment.transferViewModel.operation.getPrice();
				if (!TextFieldUtils.textEquals(fragment.priceEdit, priceText)) {
					// A price that does not parse as a number leaves the field empty.
					String priceString = "";
					try {
						double parsed = Double.parseDouble(fragment.transferViewModel.operation.getPrice());
						// German locale formatting with up to two decimals, so 1234.5 shows as
						// "1.234,5".
						DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.GERMAN);
						formatter.applyPattern("#,###,###.##");
						priceString = formatter.format(parsed);
					} catch (NumberFormatException e) {

						e.printStackTrace();
					}
					fragment.priceEdit.setText(priceString);
				}
				String commentText = fragment.transferViewModel.operation.getComment();
				if (!TextFieldUtils.textEquals(fragment.remarksEdit, commentText)) {
					fragment.remarksEdit.setText(fragment.transferViewModel.operation.getComment());
				}
				fragment.showStatus(fragment.transferViewModel.operation.getInternalStatus());
				fragment.refreshView();
				return;
			}
			case 24: {
				TransferProposalFragment fragment = (TransferProposalFragment) target;
				List<OperationCategorie> categories = (List<OperationCategorie>) arg0;
				// update proposals
				fragment.refreshList();
				List<ShareListItem> items = new ArrayList<>();
				// A null category list clears the proposals; a category without proposals still
				// shows its header.
				if (categories != null) {
					for (OperationCategorie category : categories) {
						String headerText = category.getTitle();
						ShareListItem shareHeader = new ShareListItem();
						shareHeader.text = headerText;
						shareHeader.header = true;
						items.add(shareHeader);
						if (category.getOperationProposals() != null) {
							for (String proposal : category.getOperationProposals()) {
								ShareListItem shareProposal = new ShareListItem();
								shareProposal.text = proposal;
								shareProposal.header = false;
								items.add(shareProposal);
							}
						}
					}
				}
				// apply data
				fragment.proposals.clear();
				fragment.proposals.addAll(items);
				fragment.adapter.a_5.b();
				return;
			}
			default: {
				TransferUserDataFragment fragment = (TransferUserDataFragment) target;
				// Same as the comment screen: the order is taken from the shared view model only
				// once.
				if (fragment.userDataViewModel.order == null) {
					Videochatorder videochatorder = fragment.appointmentViewModel.getSelectedOrder();
					if (videochatorder != null) {
						fragment.userDataViewModel.order = videochatorder;
					}
				}
				Videochatorder orderItem = fragment.userDataViewModel.order;
				String nameText = orderItem.getCustomer().getTitle();
				if (!TextFieldUtils.textEquals(fragment.nameEditText, nameText)) {
					fragment.nameEditText.setText(orderItem.getCustomer().getTitle());
				}
				String mailText = orderItem.getCustomer().getEmail();
				if (!TextFieldUtils.textEquals(fragment.mailEditText, mailText)) {
					fragment.mailEditText.setText(orderItem.getCustomer().getEmail());
				}
				String phoneText = orderItem.getCustomer().getMobile();
				if (!TextFieldUtils.textEquals(fragment.phoneEditText, phoneText)) {
					fragment.phoneEditText.setText(orderItem.getCustomer().getMobile());
				}
				String licenseText = orderItem.getCustomer().getVehicleLicense();
				if (!TextFieldUtils.textEquals(fragment.licensePlateEditText, licenseText)) {
					fragment.licensePlateEditText.setText(orderItem.getCustomer().getVehicleLicense());
				}
				String finText = orderItem.getCustomer().getVehicleFin();
				if (!TextFieldUtils.textEquals(fragment.finEditText, finText)) {
					fragment.finEditText.setText(orderItem.getCustomer().getVehicleFin());
				}
				fragment.refreshView();
				return;
			}
		}
	}

	@Override
	public void onTaskComplete(ValueProvider arg0) {
		switch (kind) {
			case 6: {
				CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) target, arg0);
				return;
			}
			case 9: {
				((ConnectorHolder) target).reference.set((Connector) arg0.get());
				return;
			}
			default: {
				((InteropHolder) target).reference.set((InteropComponent) arg0.get());
				return;
			}
		}
	}

	public void showStoreUpdateDialog(boolean arg0) {
		BaseActivity activity = (BaseActivity) target;
		boolean needsUpdate = (boolean) arg0;
		if (needsUpdate) {
			// Only one update dialog at a time; a new one is created only when none is showing.
			if (activity.dialog == null || !activity.dialog.isShowing()) {
				activity.dialog = DialogUtils.showTwoButtonDialog(activity, activity.getString(R.string.storeupdate_title), activity.getString(R.string.storeupdate_text), activity.getString(R.string.storeupdate_action_update), new PushRetryDialogListener(activity), activity.getString(R.string.storeupdate_action_cancel), new DismissDialogListener(activity));
			}
		}
	}

	@Override
	public Task then(Object result) {
		// completes immediately with the target as result
		com.google.firebase.remoteconfig.internal.c_2.a_2 response = (com.google.firebase.remoteconfig.internal.c_2.a_2) target;
		// The incoming result is ignored; the task always completes with the target.
		return Tasks.forResult(response);
	}

	@Override
	public void onFrame(VideoFrame arg0) {
		switch (kind) {
			case 26: {
				Camera1Session.a((Camera1Session) target, arg0);
				return;
			}
			case 27: {
				Camera2Session.CaptureSessionCallback.a((Camera2Session.CaptureSessionCallback) target, arg0);
				return;
			}
			default: {
				VideoSource.d((VideoSource) target, arg0);
				return;
			}
		}
	}

	@Override
	public Object then(Task task) {
		switch (kind) {
			case 7: {
				return SessionReportingCoordinator.a((SessionReportingCoordinator) target, task);
			}
			default: {
				return Utils.a((CountDownLatch) target, task);
			}
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
