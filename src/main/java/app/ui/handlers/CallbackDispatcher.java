package app.ui.handlers;

import app.ui.AppointmentForwardFragment;
import app.ui.MediaTransferListFragment;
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
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.AppUpdater;
import app.ui2.FeatureAccess;
import app.ui2.ItemClickSupport;

import com.google.gson.JsonObject;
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
import app.ui.handlers2.StoreUpdateDialogListener;
import app.ui.handlers2.UpdateRequiredDialogListener;

import api.InternalStatusCallback;
import api.VideochatApi;

import io.quateren.quaterenVideoChat.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.lifecycle.Observer;

import util.StringUtils;

/**
 * Routes the callbacks of several interfaces to one target object;
 * {@code kind} selects the behaviour for the target's type.
 */
public final class CallbackDispatcher
	implements
		Observer,
		AppUpdater.UpdateCallback,
		ItemClickSupport.OnItemClickListener
{
	/**
	 * The one object every callback acts on; its real type is fixed by the constructor that was
	 * used, and each callback casts it back to that type before touching its fields.
	 */
	public final Object target;
	/**
	 * Fixed per constructor and read only by the switch in onChanged; onItemClicked and
	 * showStoreUpdateDialog never consult it and cast target to a single type directly.
	 */
	public final int kind;

	/**
	 * Each constructor pairs one target type with its own code, so the code alone tells onChanged
	 * how to cast target and how to read the value it receives.
	 */
	public CallbackDispatcher(ChatActivity target) {
		this.kind = 12;
		this.target = target;
	}

	public CallbackDispatcher(LoginActivity target) {
		this.kind = 13;
		this.target = target;
	}

	public CallbackDispatcher(MediaTransferListFragment target) {
		this.kind = 17;
		this.target = target;
	}

	/**
	 * The BaseActivity code has no branch of its own in onChanged; showStoreUpdateDialog casts
	 * target to BaseActivity, so the dispatcher handed to the app updater must be built here.
	 */
	public CallbackDispatcher(BaseActivity target) {
		this.kind = 15;
		this.target = target;
	}

	public CallbackDispatcher(TransferCommentFragment target) {
		this.kind = 20;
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

	/**
	 * onItemClicked casts target to ModuleChoiceFragment, so the click listener must come from
	 * this constructor; any other target type makes that cast throw ClassCastException.
	 */
	public CallbackDispatcher(ModuleChoiceFragment target) {
		this.kind = 18;
		this.target = target;
	}

	public CallbackDispatcher(TransferProposalFragment target) {
		this.kind = 24;
		this.target = target;
	}

	/**
	 * Maps a tapped row to its module by position in the module view model's list, so the list
	 * behind the adapter and this list must stay in the same order.
	 */
	@Override
	public void onItemClicked(RecyclerView recyclerView, int position, View view) {
		ModuleChoiceFragment fragment = (ModuleChoiceFragment) target;
		ModuleChoiceItem item = fragment.moduleViewModel.getModules().get(position);
		// Access is checked per module source before anything changes on screen; an unavailable
		// module shows the product-not-active dialog, and the loading state and navigation are
		// skipped.
		if (FeatureAccess.isFeatureAvailable(fragment.getContext(), item.source)) {
			fragment.showLoading();
			// switch types
			if (item.source == SessionType.FACE2FACE) {
				// Each module opens its own screen, passed true together with the
				// "ModuleChoiceFragment" tag that MainActivity also uses to look up the module
				// list.
				fragment.getMainActivity().showFragment(new Face2FaceFragment(), "ModuleChoiceFragment", true);
			} else if (item.source == SessionType.MEDIATRANSFER) {
				fragment.getMainActivity().showFragment(new MediaTransferListFragment(), "ModuleChoiceFragment", true);
			} else if (item.source == SessionType.SERVICEEXTENSIOM) {
				fragment.getMainActivity().showFragment(new OrderListFragment(), "ModuleChoiceFragment", true);
			}
		} else {
			FeatureAccess.showProductNotActiveDialog(fragment.getContext());
		}
	}

	/**
	 * What arg0 holds depends on kind: a List<Company> for 12 and 21, a Videochatapp for 13, 14
	 * and 16, order lists for 17, 19 and 22, categories for 24. Cases 20, 23 and the default
	 * ignore it and read their view models instead.
	 */
	@Override
	public void onChanged(Object arg0) {
		switch (kind) {
			case 12: {
				ChatActivity activity = (ChatActivity) target;
				List<Company> companies = (List<Company>) arg0;
				// Builds a flat list with a header row per company followed by its users. A null
				// or empty company list leaves it empty, so the participant list is cleared rather
				// than kept.
				ArrayList<ShareContactItem> contacts = new ArrayList<>();
				if (companies != null && companies.size() > 0) {
					for (Company company : companies) {
						String headerTitle = company.getTitle();
						// The header is added before the users are filtered, so a company whose
						// only member is the current user still shows a header with no rows under
						// it.
						ShareContactItem headerEntry = new ShareContactItem();
						headerEntry.text = headerTitle;
						headerEntry.header = true;
						contacts.add(headerEntry);
						for (User user : company.getUsers()) {
							// The signed-in user, held in activity.userId, is left out so that
							// nobody can pick themselves as a participant.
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
				// The same list object is cleared and refilled rather than replaced, because
				// participantAdapter holds that list and only sees changes made to it.
				activity.participants.addAll(contacts);
				activity.participantAdapter.notifyDataSetChanged();
				return;
			}
			case 13: {
				LoginActivity activity = (LoginActivity) target;
				Videochatapp videochatapp = (Videochatapp) arg0;
				// Loading is hidden in both outcomes. A non-null app result means login succeeded
				// and the login screen is closed through onBackPressed; a null result leaves the
				// user on it.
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
				// A null app result sends the user to LoginActivity. Otherwise the drawer gets the
				// user's name, the version label and its click listeners before the version gate
				// is checked.
				if (videochatapp != null) {
					User user = videochatapp.getUser();
					String userTitle = user.getFirstName() + " " + user.getLastName();
					// The label's fixed text " 1.0.38" and the threshold 38 in the check below
					// describe the same build, so both must change together when the version
					// changes.
					String versionTitle = activity.getString(R.string.version) + " 1.0.38";
					((TextView) activity.findViewById(R.id.textview_name)).setText(userTitle);
					((TextView) activity.findViewById(R.id.textView_bottomtext)).setText(versionTitle);
					((TextView) activity.findViewById(R.id.textview_privacypolicy)).setOnClickListener(activity.privacyPolicyClickListener);
					((TextView) activity.findViewById(R.id.textview_logout)).setOnClickListener(activity.logoutClickListener);
					((ImageView) activity.findViewById(R.id.close_btn)).setOnClickListener(activity.closeDrawerClickListener);
					// check version
					if (videochatapp.getApp().getInternalMinVersion() > 38) {
						// If the server's minimum internal version is above 38 (for example 39),
						// only the update-required dialog appears; the status request, the module
						// screen and returnToHome are all skipped. At exactly 38 the code goes on
						// as normal.
						DialogUtils.showMessageDialog(activity, activity.getString(R.string.update_title), activity.getString(R.string.update_text), activity.getString(R.string.update_action_update), new UpdateRequiredDialogListener(activity));
					} else {
						// request online status
						MainViewModel viewModel = activity.viewModel;
						VideochatApi api = NH_Application.apiService;
						// The online-status request is sent asynchronously. Its reply passes
						// through InternalStatusCallback into a StatusCallback that wraps the main
						// view model, so the result arrives later and not within this call.
						StatusCallback statusCallback = new StatusCallback(viewModel);
						JsonObject params = api.buildCommonParams();
						api.service.enqueue(api.baseUrl, "/api/3.0/videochatapp/getonlinestatus", params, new InternalStatusCallback(api, statusCallback));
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
				// The current user's id comes from the view model's held value, not from arg0, so
				// that LiveData must already hold an app with a user when this runs.
				String currentUserId = fragment.viewModel.getVideochatapp().getValue().getUser().getUid();
				List<ShareContactEntry> resultList = new ArrayList<>();
				// The channels section gets one fixed header and is skipped when there are no
				// channels. Channel rows carry their uid in subtitle, while colleague rows further
				// down carry it in id.
				if (videochatapp.getChannels() != null && videochatapp.getChannels().size() > 0) {
					// titlte
					String title = fragment.getResources().getString(R.string.forwardAppointment_channels_title);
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
				// Each company gets a header made of the colleague title and the company name. The
				// current user is dropped, so forwarding to oneself cannot be offered.
				if (videochatapp.getCompanies() != null && videochatapp.getCompanies().size() > 0) {
					for (Company company : videochatapp.getCompanies()) {
						// titlte
						String title = fragment.getResources().getString(R.string.forwardAppointment_colleague_title) + " " + company.getTitle();
						ShareContactEntry headerContact = new ShareContactEntry();
						headerContact.title = title;
						headerContact.isHeader = true;
						resultList.add(headerContact);
						for (User user : company.getUsers()) {
							if (!user.getUid().equals(currentUserId)) {
								String userId = user.getUid();
								String userTitle = user.getFirstName() + " " + user.getLastName();
								ShareContactEntry itemContact = new ShareContactEntry();
								itemContact.id = userId;
								itemContact.title = userTitle;
								itemContact.isHeader = false;
								resultList.add(itemContact);
							}
						}
					}
				}
				// apply data
				fragment.items.clear();
				// items is the list the adapter holds, so it is refilled in place and the adapter
				// is then told to redraw.
				fragment.items.addAll(resultList);
				fragment.adapter.notifyDataSetChanged();
				return;
			}
			case 17: {
				MediaTransferListFragment fragment = (MediaTransferListFragment) target;
				List<Videochatorder> orders = (List<Videochatorder>) arg0;
				// Orders are fully replaced, not merged, so orders missing from the new list
				// disappear. The list is refreshed before the filter is applied to the new
				// contents.
				fragment.orders.clear();
				fragment.orders.addAll(orders);
				fragment.refreshList();
				fragment.applyFilter();
				return;
			}
			case 19: {
				OrderListFragment fragment = (OrderListFragment) target;
				List<Videochatorder> items = (List<Videochatorder>) arg0;
				// Same replace, refresh, then filter sequence as the media transfer list, applied
				// to allOrders.
				fragment.allOrders.clear();
				fragment.allOrders.addAll(items);
				fragment.refreshList();
				fragment.applyFilter();
				return;
			}
			case 20: {
				TransferCommentFragment fragment = (TransferCommentFragment) target;
				// The comment view model takes the selected order only the first time, while its
				// own order is still null. After that, edits held in the view model are not
				// overwritten by later emissions.
				if (fragment.commentViewModel.order == null) {
					Videochatorder videochatorder = fragment.viewModel.getSelectedOrder();
					if (videochatorder != null) {
						fragment.commentViewModel.order = videochatorder;
					}
				}
				Videochatorder orderItem = fragment.commentViewModel.order;
				String itemComment = orderItem.getComment();
				// The text is written only when it differs, because setText on an unchanged value
				// would re-fire the field's text watchers and move the cursor while the user is
				// typing.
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
				// Unlike the contact lists above, the current user is not filtered out here; every
				// company member becomes a selectable option under that company's header.
				if (companies.size() > 0) {
					for (Company company : companies) {
						String headerTitle = company.getTitle();
						OptionItem headerOption = new OptionItem();
						headerOption.label = headerTitle;
						headerOption.isHeader = true;
						optionList.add(headerOption);
						for (User user : company.getUsers()) {
							String optionKey = user.getUid();
							String optionLabel = user.getFirstName() + " " + user.getLastName();
							OptionItem option = new OptionItem();
							option.key = optionKey;
							option.label = optionLabel;
							option.isHeader = false;
							optionList.add(option);
							// An option starts unselected and is marked selected if any user on
							// the order has the same uid. Example: the order has users A and C,
							// and a company lists A and B, so A is checked and B is not.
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
				fragment.adapter.notifyDataSetChanged();
				fragment.refreshView();
				return;
			}
			case 22: {
				TransferFragment fragment = (TransferFragment) target;
				List<Videochatorder> list = (List<Videochatorder>) arg0;
				// The list is searched for the order with the same uid as the one shown, and the
				// first match becomes the selected order. If none matches, the previous selection
				// is kept.
				fragment.refreshView();
				// get order
				Videochatorder order = fragment.getOrder();
				for (Videochatorder searchOrder : list) {
					if (searchOrder.getUid().equals(order.getUid())) {
						fragment.orderViewModel.selectedOrder = searchOrder;
						break;
					}
				}
				// open pending operation
				if (fragment.pendingId != null) {
					// pendingId is cleared before the operation screen opens, so a later emission
					// of the order list does not open the same operation a second time.
					int operationId = fragment.pendingId;
					fragment.pendingId = null;
					MainActivity activity = fragment.getMainActivity();
					Fragment operationFragment = new TransferOperationFragment();
					Bundle bundle = new Bundle();
					// The operation id travels in the "operation_params" bundle argument that the
					// operation screen reads as its parameters.
					bundle.putInt("operation_params", operationId);
					operationFragment.setArguments(bundle);
					activity.showFragment(operationFragment, "TransferFragment", true);
				}
				// personal data
				Videochatorder transferOrder = fragment.getOrder();
				// Each customer field shows its value, or its title string as a placeholder when
				// the value is empty. The same rule repeats for email, mobile, licence plate and
				// vehicle FIN.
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
					// A non-empty comment replaces the add-comment button with the comment text.
					// An empty one shows the button again and clears and hides the text.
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
					// The attachment button doubles as an indicator: a PDF icon when an attachment
					// exists, a plus tile when there is none.
					fragment.attachmentButton.setImageResource(R.drawable.ic_pdf);
				} else {
					fragment.attachmentButton.setImageResource(R.drawable.ic_tile_plus);
				}
				// media
				if (transferOrder.getMedia() != null) {
					// A null media list leaves the media section untouched. A non-empty list
					// rebuilds mediaItems from scratch, so repeated emissions do not add the same
					// media twice.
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
					fragment.mediaAdapter.notifyDataSetChanged();
				}
				// service
				if (transferOrder.getOperations() != null) {
					// Same pattern for operations: a null list is ignored, and a non-empty list
					// rebuilds serviceItems and shows the delete button.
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
					fragment.serviceAdapter.notifyDataSetChanged();
				}
				// check status
				if (((transferOrder.getInternalOrderStatus() == OrderStatus.READ || transferOrder.getInternalOrderStatus() == OrderStatus.SEND) || transferOrder.getInternalOrderStatus() == OrderStatus.APPROVED)) {
					// Orders that are sent, read or approved are locked: every field is disabled,
					// the add and delete buttons are hidden, and the status block replaces the
					// bottom button. This runs after the sections above, so it overrides their
					// visibility choices.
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
					// Taking away the ItemClickSupport's child-attach listener and clearing its
					// tag stops taps on service rows from opening them on a locked order.
					ItemClickSupport clickSupport = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
					if (clickSupport != null) {
						RecyclerView.OnChildAttachStateChangeListener attachListener = clickSupport.attachListener;
						recyclerView.removeOnChildAttachStateChangeListener(attachListener);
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
					// The timestamp matches the status: SEND uses the sent time, READ the viewed
					// time, APPROVED the closed time. It is formatted and shown only when
					// non-empty; otherwise the date row keeps its earlier visibility.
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
					if (!StringUtils.isEmpty(status)) {
						fragment.statusDateText.setVisibility(View.VISIBLE);
						status = StringUtils.formatTimestamp(fragment.getContext(), status);
						fragment.statusDateText.setText(status);
					}
					// The customer's comment is shown beneath its title on a new line, and only if
					// it is non-empty.
					if (!StringUtils.isEmpty(transferOrder.getCustomercomment())) {
						fragment.customerCommentText.setVisibility(View.VISIBLE);
						String commentText = fragment.getString(R.string.transferstatus_title_customercomment) + "\n" + transferOrder.getCustomercomment();
						fragment.customerCommentText.setText(commentText);
					}
					fragment.statusDivider.setVisibility(View.VISIBLE);
				}
				return;
			}
			case 23: {
				TransferOperationFragment fragment = (TransferOperationFragment) target;
				// The operation is looked up once, by matching its uid against operationId in the
				// selected order. If nothing matches it stays null, and the reads of operation
				// below depend on it being set.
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
				// Each field is rewritten only when its text differs, so watchers do not fire
				// again during an edit, especially the price watcher that reformats its input.
				if (!TextFieldUtils.textEquals(fragment.operationEdit, nameText)) {
					fragment.operationEdit.setText(fragment.transferViewModel.operation.getTitle());
				}
				String priceText = fragment.transferViewModel.operation.getPrice();
				if (!TextFieldUtils.textEquals(fragment.priceEdit, priceText)) {
					// The price starts as an empty string, so a price that cannot be parsed as a
					// double clears the field instead of showing the raw value.
					String priceString = "";
					try {
						double parsed = Double.parseDouble(fragment.transferViewModel.operation.getPrice());
						// German locale formatting with two decimals, so 1234.5 shows as
						// "1.234,50": the price watcher reads every digit as a cent.
						DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.GERMAN);
						formatter.applyPattern("#,###,##0.00");
						priceString = formatter.format(parsed);
					} catch (NumberFormatException e) {

						// The parse failure is only logged; the empty string above is then written
						// to the price field.
						e.printStackTrace();
					}
					fragment.priceEdit.setText(priceString);
				}
				String commentText = fragment.transferViewModel.operation.getComment();
				if (!TextFieldUtils.textEquals(fragment.remarksEdit, commentText)) {
					fragment.remarksEdit.setText(fragment.transferViewModel.operation.getComment());
				}
				// The status display and the rest of the view are refreshed after the fields, so
				// both see the operation as it now stands.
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
				// proposals is refilled in place, since the adapter holds that list object.
				fragment.proposals.addAll(items);
				fragment.adapter.notifyDataSetChanged();
				return;
			}
			default: {
				// Reached for kind 25. Like the comment screen, it takes the selected order into
				// its own view model only while that is still null, then syncs the five customer
				// fields.
				TransferUserDataFragment fragment = (TransferUserDataFragment) target;
				if (fragment.userDataViewModel.order == null) {
					Videochatorder videochatorder = fragment.appointmentViewModel.getSelectedOrder();
					if (videochatorder != null) {
						fragment.userDataViewModel.order = videochatorder;
					}
				}
				Videochatorder orderItem = fragment.userDataViewModel.order;
				String nameText = orderItem.getCustomer().getTitle();
				// Each field is written only when its text differs from the order's value, so the
				// user's cursor and text watchers are not disturbed by a repeated emission.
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
	public void showStoreUpdateDialog(boolean needsUpdate) {
		BaseActivity activity = (BaseActivity) target;
		// Nothing happens when no update is needed. Otherwise the two-button dialog is created
		// only if there is none or it is no longer showing, so repeated update checks never stack
		// dialogs.
		if (needsUpdate) {
			if (activity.dialog == null || !activity.dialog.isShowing()) {
				// The dialog is stored on the activity so the next call can tell whether it is
				// still on screen; the cancel button's listener is also given the activity.
				activity.dialog = DialogUtils.showTwoButtonDialog(activity, activity.getString(R.string.storeupdate_title), activity.getString(R.string.storeupdate_text), activity.getString(R.string.storeupdate_action_update), new StoreUpdateDialogListener(activity), activity.getString(R.string.storeupdate_action_cancel), new DismissDialogListener(activity));
			}
		}
	}
}
