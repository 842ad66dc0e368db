/*
 * A screen for one selected order: it shows the customer's contact fields, a grid of media and,
 * for service-extension sessions, a list of operations, and it turns photos and videos from the
 * camera or the document picker into queued uploads. A picked or captured file goes from
 * onActivityResult to createMediaEntries, which builds a MediaFile with thumbnail, poster and (for
 * video) full parts and hands it to saveFileToQueue. Every save of the queue, a JSON list kept in
 * SharedPreferences, runs uploadQueuedMedia, which starts at most one S3 part upload per pass and,
 * once every part of a file is complete, posts that file's metadata to the server. The order comes
 * from the activity-scoped MainViewModel, so a selected order must exist before media is added or
 * an order is submitted. cameraFile carries the capture target from launchCamera to the camera
 * result.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.backend_sdk.models.enums.IntToBoolean;
import com.quateren.quateren_videochat.backend_sdk.models.enums.MediaContentType;
import com.quateren.quateren_videochat.backend_sdk.models.enums.MediaFileStatus;
import com.quateren.quateren_videochat.backend_sdk.models.enums.MediaFileType;
import com.quateren.quateren_videochat.backend_sdk.models.enums.MediaType;
import com.quateren.quateren_videochat.backend_sdk.models.mediafiles.Media;
import com.quateren.quateren_videochat.backend_sdk.models.mediafiles.MediaFile;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;
import com.quateren.quateren_videochat.utils.DialogUtils;
import com.quateren.quateren_videochat.utils.ImageUtils;
import com.quateren.quateren_videochat.utils.NHToolbar;
import com.quateren.quateren_videochat.utils.SessionType;
import com.quateren.quateren_videochat.utils.VideoFileUtils;

import api.DeleteMediaFileCallback;
import api.DeleteOrderCallback;
import api.VideochatApi;
import app.adapters.ImagesAdapter;
import app.adapters.MediumItem;
import app.adapters.OperationItem;
import app.adapters.OperationsAdapter;
import json.JsonParser;
import app.helpers.NotificationHelper;
import app.ui.handlers.CallbackDispatcher;
import app.ui.handlers2.BaseActivity;
import app.viewmodel.MainViewModel;
import app.viewmodel.ProductTypeState;
import app.ui2.ColorUtils;
import app.ui2.FileUtils;
import app.ui2.ItemClickSupport;
import app.ui2.PreferenceUtils;
import app.ui2.RandomStringGenerator;
import util.StringUtils;
import io.quateren.quaterenVideoChat.R;
import s3.upload.S3Uploader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Acts as the OnActionListener it implements, but onAction does nothing; most click handling is
 * delegated to small listener classes that each receive this fragment.
 */
public class TransferFragment extends BaseToolbarFragment implements OnActionListener {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Scoped to the activity, so every fragment of that activity sees the same order list and
     * selected order that getOrder reads.
     */
    public MainViewModel orderViewModel;
    /**
     * Holds productType, which picks the title and whether the operations section is shown; being
     * activity-scoped it outlives re-creation of this view.
     */
    public ProductTypeState transferViewModel;
    /**
     * Set as the toolbar's right-icon listener in onViewCreated.
     */
    public NHToolbar.RightIconClickListener toolbarIconListener = new ToolbarClickListener(this);
    public TextView statusText;
    public TextView statusDateText;
    public TextView customerCommentText;
    public View statusDivider;
    public TextView nameText;
    public TextView mailText;
    public TextView phoneText;
    public TextView licensePlateText;
    public TextView finText;
    public ImageView addMediaButton;
    public ImageView deleteMediaButton;
    public RecyclerView mediaRecycler;
    public ImagesAdapter mediaAdapter;
    public ImageView addServiceButton;
    public ImageView deleteServiceButton;
    public RecyclerView serviceRecycler;
    public OperationsAdapter serviceAdapter;
    public ImageView commentButton;
    public TextView commentText;
    public ImageView attachmentButton;
    public ConstraintLayout bottomButton;
    /**
     * Passed by reference to ImagesAdapter, so changes made to these items here are what the grid
     * draws after notifyDataSetChanged.
     */
    public List<MediumItem> mediaItems = new ArrayList<>();
    /**
     * Passed by reference to OperationsAdapter in the same way as mediaItems.
     */
    public List<OperationItem> serviceItems = new ArrayList<>();
    /**
     * Set by launchCamera just before the capture intent starts and read in onActivityResult for
     * request codes 854 and 855.
     */
    public File cameraFile;
    /**
     * True while the media grid is in delete mode; toggleMediaSelection flips it and copies it to
     * every item's deletable flag.
     */
    public boolean mediaSelected = false;
    /**
     * The same delete-mode flag for the operations list, flipped by toggleServiceSelection.
     */
    public boolean serviceSelected = false;
    /**
     * Remembers whether a camera permission request was made for video, because
     * onRequestPermissionsResult receives no such flag.
     */
    public boolean videoRequested = false;
    public Integer pendingId = null;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        // Used shared model
        orderViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // Uses requireActivity() rather than the fragment as owner, so the state is shared with
        // other fragments and survives this fragment's re-creation.
        transferViewModel = new ViewModelProvider(requireActivity()).get(ProductTypeState.class);
        return inflater.inflate(R.layout.transfer_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ColorUtils.applySystemBarColors(getActivity(), getResources().getColor(R.color.background2));
        toolbar.setNavigationIconColor(getResources().getColor(R.color.icons));
        toolbar.setBackgroundColor(getResources().getColor(R.color.background2));
        toolbar.setTitleColor(getResources().getColor(R.color.text));
        toolbar.setRightImageButton(R.drawable.ic_appoinment_sharing, getResources().getColor(R.color.icons));
        toolbar.setRightIconListener(toolbarIconListener);

        // Arguments are read only on a fresh creation; after re-creation the product type already
        // lives in the activity-scoped view model.
        if (savedInstanceState == null) {
            if(getArguments() != null) {
                transferViewModel.productType = SessionType.create(getArguments().getString("transfer_params", ""));
            }
            // Clearing the arguments keeps a later pass from overwriting a product type that has
            // since been changed in the view model.
            this.setArguments(null);
        }

        // Every type other than MEDIATRANSFER gets the service-extension title.
        if(transferViewModel.productType == SessionType.MEDIATRANSFER) {
            setToolbarTitle(getResources().getString(R.string.transfer_title));
        } else {
            setToolbarTitle(getResources().getString(R.string.serviceextension_title));
        }
        statusText = (TextView) view.findViewById(R.id.textView_status);
        statusDateText = (TextView) view.findViewById(R.id.textView_status_date);
        customerCommentText = (TextView) view.findViewById(R.id.textView_customer_comment);
        statusDivider = (View) view.findViewById(R.id.divider_status);

        nameText = (TextView) view.findViewById(R.id.textView_name);
        mailText = (TextView) view.findViewById(R.id.textView_mail);
        phoneText = (TextView) view.findViewById(R.id.textView_phone);
        licensePlateText = (TextView) view.findViewById(R.id.textView_licenseplate);
        finText = (TextView) view.findViewById(R.id.textView_fin);
        // All five contact fields open the same user-data screen.
        nameText.setOnClickListener(openUserDataListener);
        mailText.setOnClickListener(openUserDataListener);
        phoneText.setOnClickListener(openUserDataListener);
        licensePlateText.setOnClickListener(openUserDataListener);
        finText.setOnClickListener(openUserDataListener);

        addMediaButton = (ImageView) view.findViewById(R.id.btn_media_add);
        deleteMediaButton = (ImageView) view.findViewById(R.id.btn_media_delete);
        addMediaButton.setOnClickListener(new NewMediaDialogListener(this));
        deleteMediaButton.setOnClickListener(new MediaSelectionClickListener(this));
        mediaRecycler = (RecyclerView) view.findViewById(R.id.recyclerView_images);
        mediaRecycler.setNestedScrollingEnabled(false);
        // Three columns of media tiles; scrolling is left to the enclosing layout because nested
        // scrolling is disabled.
        GridLayoutManager mediaGridLayout = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        mediaRecycler.setVerticalScrollBarEnabled(false);
        mediaRecycler.setLayoutManager(mediaGridLayout);

        mediaAdapter = new ImagesAdapter(getContext(), mediaItems);
        mediaRecycler.setAdapter(mediaAdapter);

        // Item taps go through ItemClickSupport attached to the recycler, not through the adapter.
        ItemClickSupport.get(mediaRecycler).onItemClickListener = new MediaItemClickListener(this);

        addServiceButton = (ImageView) view.findViewById(R.id.btn_serviceextension_add);
        deleteServiceButton = (ImageView) view.findViewById(R.id.btn_serviceextension_delete);
        ConstraintLayout serviceContainer = (ConstraintLayout) view.findViewById(R.id.container_serviceextension);

        // The operations section is shown only for SERVICEEXTENSIOM sessions and is removed from
        // layout (GONE) otherwise.
        if(transferViewModel.productType == SessionType.SERVICEEXTENSIOM) {
            serviceContainer.setVisibility(View.VISIBLE);
        } else {
            serviceContainer.setVisibility(View.GONE);
        }

        addServiceButton.setOnClickListener(new AddOperationClickListener(this));
        deleteServiceButton.setOnClickListener(new ServiceDeleteModeClickListener(this));
        serviceRecycler = (RecyclerView) view.findViewById(R.id.recyclerView_serviceextensions);
        serviceRecycler.setNestedScrollingEnabled(false);
        // A one-column grid, which lays items out like a vertical list.
        GridLayoutManager serviceGridLayout = new GridLayoutManager(getContext(), 1, LinearLayoutManager.VERTICAL, false);
        serviceRecycler.setVerticalScrollBarEnabled(false);
        serviceRecycler.setLayoutManager(serviceGridLayout);

        serviceAdapter = new OperationsAdapter(getContext(), serviceItems);
        serviceRecycler.setAdapter(serviceAdapter);

        ItemClickSupport.get(serviceRecycler).onItemClickListener = new OperationItemClickListener(this);

        commentButton = (ImageView) view.findViewById(R.id.btn_comment);
        commentText = (TextView) view.findViewById(R.id.textView_comment);
        attachmentButton = (ImageView) view.findViewById(R.id.btn_attachment);
        commentButton.setOnClickListener(new CommentButtonClickListener(this));
        commentText.setOnClickListener(new CommentTextClickListener(this));
        attachmentButton.setOnClickListener(new AttachmentClickListener(this));

        ConstraintLayout submitButton = (ConstraintLayout) view.findViewById(R.id.button1);
        submitButton.setOnClickListener(new ShareOrderClickListener(this));

        bottomButton = (ConstraintLayout) view.findViewById(R.id.button2);
        bottomButton.setOnClickListener(new TransferOrderClickListener(this));

        // Orders are requested before the null check below, so the live data may still be absent
        // right after this call.
        orderViewModel.loadOrders();

        // Create the orders live data with an empty list on first use
        if (orderViewModel.orders == null) {
            (orderViewModel.orders = new MutableLiveData<>()).setValue(new ArrayList<>());
        }
        // Bound to the view lifecycle, so the CallbackDispatcher stops receiving order updates
        // when the view is destroyed, even if the fragment remains.
        orderViewModel.orders.observe(
                getViewLifecycleOwner(),
                new CallbackDispatcher(this)
        );
    }

    @Override
    public void onAction() {

    }

    /**
     * Only hides the loading indicator; the adapters are not refreshed here.
     */
    public void refreshView() {
        hideLoading();
    }

    /**
     * Calls the base class's navigateBack directly.
     */
    public void callNavigateBack() {
        super.navigateBack();
    }

    public View.OnClickListener openUserDataListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens TransferUserDataFragment with the tag "TransferFragment".
            getMainActivity().showFragment(new TransferUserDataFragment(), "TransferFragment", true);
        }
    };

    /**
     * Inserts or replaces a MediaFile in the persisted queue, matched by its id. Completed entries
     * are dropped before the merge, so pending uploads stay queued.
     */
    public final void saveFileToQueue(MediaFile file) {
        // Always a fresh list decoded from preferences, so it can be changed freely before it is
        // written back.
        List<MediaFile> queue = loadUploadQueue();

        if(queue.size() > 0) {

            // This removal runs before the id search. A completed entry with the same id is
            // therefore appended again rather than replaced in place.
            queue.removeIf(CompletedMediaFilter.INSTANCE);

            // -1 means no queued entry has this file's id; the id is the random prefix built in
            // createMediaEntries.
            int index = -1;

            for(int i = 0; i<queue.size(); i++) {
                if (queue.get(i).getId().equals(file.getId())) {
                    index = i;
                    break;
                }
            }

            if(index == -1) {
                queue.add(file);
            } else {
                queue.set(index, file);
            }

        } else {
            queue.add(file);
        }

        // Saving also starts uploadQueuedMedia, so queuing a file is what triggers its upload.
        saveUploadQueue(queue);

    }

    /**
     * Builds the upload record for one local file and queues it. For an image it makes two parts,
     * a square thumbnail and a poster; for an mp4 it makes three, adding the original file as the
     * full part. Each part is a separate cache file uploaded under the key holdingID/userID/name.
     * The loading indicator is shown at the start and hidden here only for an unsupported
     * extension; otherwise hiding is left to the code that follows the queue save.
     */
    public final void createMediaEntries(File file) {
        showLoading();

        // Both preference values become the first two segments of every S3 key built below.
        String userID = PreferenceUtils.getPreference(getContext(), "user_id");
        String holdingID = PreferenceUtils.getPreference(getContext(), "holding_id");

        // The selected order must exist, since its uid is written into the MediaFile right away.
        Videochatorder order = getOrder();

        long time = (new Date()).getTime();

        // Generate random string of characters
        RandomStringGenerator generator = new RandomStringGenerator(20);
        // Fills the generator's buffer with 20 symbols chosen at random from its symbol table; the
        // buffer then becomes the name prefix.
        for(int i = 0; i<generator.buffer.length; i++) {
            generator.buffer[i] = generator.symbols[generator.random.nextInt(generator.symbols.length)];
        }

        // Generate file prefix
        String fileName = new String(generator.buffer) + "." + time;

        // Get file extension and create MediaFile with media content
        MediaFile mediaFile = new MediaFile();
        // The base name doubles as the MediaFile id that saveFileToQueue matches on.
        mediaFile.setId(fileName);
        mediaFile.setOrderUid(order.getUid());
        mediaFile.setProgress(0);

        Bitmap thumbnail;
        File compressedFile;

        // The extension is taken from the file's URI string; only the exact strings "jpg", "png"
        // and "mp4" are handled below.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(FileUtils.getFileUri(getContext(), file).toString());

        // Any other extension, "jpeg" included, reaches the final branch, which queues nothing.
        if(fileExtension.equals("jpg") || fileExtension.equals("png")) {
            mediaFile.setInternalType(MediaType.IMAGE);

            List<Media> mediaList = new ArrayList<>();
            mediaFile.setMediaList(mediaList);

            // Thumbnail media
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    // On Android Q and later the thumbnail is requested at about 400 by 400; a
                    // failure leaves it null.
                    thumbnail = ThumbnailUtils.createImageThumbnail(file, new Size(400, 400), null);
                } catch (IOException e) {
                    e.printStackTrace();
                    thumbnail = null;
                }
            } else {
                // Before Q the older path-based call with MINI_KIND is used.
                thumbnail = ThumbnailUtils.createImageThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
            }

            if (thumbnail != null) {
                // Crop to quadratic image
                if (thumbnail.getWidth() >= thumbnail.getHeight()) {
                    // A landscape or square bitmap keeps a centred square as wide as it is tall;
                    // for 400x300 the left edge is 400/2 - 300/2 = 50, giving a 300x300 crop from
                    // x 50 to 350.
                    thumbnail = Bitmap.createBitmap(
                            thumbnail,
                            thumbnail.getWidth() / 2 - thumbnail.getHeight() / 2,
                            0,
                            thumbnail.getHeight(),
                            thumbnail.getHeight()
                    );
                } else {
                    // A portrait bitmap keeps a centred square as tall as it is wide; for 300x400
                    // the top edge is 400/2 - 300/2 = 50.
                    thumbnail = Bitmap.createBitmap(
                            thumbnail,
                            0,
                            thumbnail.getHeight() / 2 - thumbnail.getWidth() / 2,
                            thumbnail.getWidth(),
                            thumbnail.getWidth()
                    );
                }
            }

            // Each part gets its own new cache file, and it is this file's size and path that are
            // recorded.
            compressedFile = createCacheImageFile();
            ImageUtils.saveBitmap(
                    thumbnail,
                    compressedFile
            );

            {
                // The thumbnail keeps the source extension, so a png yields a png key and content
                // type.
                String filenameThumb = fileName + "_thumb." + fileExtension;
                String keyThumb = holdingID + "/" + userID + "/" + filenameThumb;

                Media mediaThumb = new Media();
                // The part is added to the list before its fields are set; the list is the one
                // already attached to the MediaFile, so the filled part is what gets queued.
                mediaList.add(mediaThumb);
                mediaThumb.setInternalCompleted(IntToBoolean.NO);
                mediaThumb.setProgress(0.0);
                if (fileExtension.equals("png")) {
                    mediaThumb.setInternalContentType(MediaContentType.PNG);
                } else {
                    mediaThumb.setInternalContentType(MediaContentType.JPG);
                }
                mediaThumb.setFileKey(keyThumb);
                mediaThumb.setFileName(filenameThumb);
                mediaThumb.setFileSize(compressedFile.length());
                mediaThumb.setInternalMediaFileType(MediaFileType.THUMB);
                mediaThumb.setLocalFileUri(compressedFile.getAbsolutePath());
            }

            // Poster media
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    // The poster is requested at 1200 by 900 and is not cropped, unlike the
                    // thumbnail.
                    thumbnail = ThumbnailUtils.createImageThumbnail(file, new Size(1200, 900), null);
                } catch (IOException e) {
                    e.printStackTrace();
                    thumbnail = null;
                }
            } else {
                // Before Q the poster uses FULL_SCREEN_KIND.
                thumbnail = ThumbnailUtils.createImageThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
            }

            // A second cache file, so the poster does not overwrite the thumbnail saved above.
            compressedFile = createCacheImageFile();
            ImageUtils.saveBitmap(thumbnail, compressedFile);

            {
                String filenamePoster = fileName + "_poster." + fileExtension;
                String keyPoster = holdingID + "/" + userID + "/" + filenamePoster;

                Media mediaPoster = new Media();
                mediaList.add(mediaPoster);
                mediaPoster.setInternalCompleted(IntToBoolean.NO);
                mediaPoster.setProgress(0.0);
                if (fileExtension.equals("png")) {
                    mediaPoster.setInternalContentType(MediaContentType.PNG);
                } else {
                    mediaPoster.setInternalContentType(MediaContentType.JPG);
                }
                mediaPoster.setFileKey(keyPoster);
                mediaPoster.setFileName(filenamePoster);
                mediaPoster.setFileSize(compressedFile.length());
                mediaPoster.setInternalMediaFileType(MediaFileType.POSTER);
                mediaPoster.setLocalFileUri(compressedFile.getAbsolutePath());
            }

            // Store local information in uploadqueue
            saveFileToQueue(mediaFile);

        } else if(fileExtension.equals("mp4")) {
            // A video needs three parts before uploadQueuedMedia treats it as complete: thumbnail,
            // poster and the full file.
            mediaFile.setInternalType(MediaType.VIDEO);

            ArrayList<Media> mediaList = new ArrayList<>();
            mediaFile.setMediaList(mediaList);

            // Thumbnail media
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    // Video frames go through the same size request and square crop as images.
                    thumbnail = ThumbnailUtils.createVideoThumbnail(file, new Size(400, 400), null);
                } catch (IOException e) {
                    e.printStackTrace();
                    thumbnail = null;
                }
            } else {
                thumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
            }

            if(thumbnail != null) {
                // Crop to quadratic image
                if(thumbnail.getWidth() >= thumbnail.getHeight()) {
                    thumbnail = Bitmap.createBitmap(
                            thumbnail,
                            thumbnail.getWidth()/2 - thumbnail.getHeight()/2,
                            0,
                            thumbnail.getHeight(),
                            thumbnail.getHeight()
                    );
                } else {
                    thumbnail = Bitmap.createBitmap(
                            thumbnail,
                            0,
                            thumbnail.getHeight()/2 - thumbnail.getWidth()/2,
                            thumbnail.getWidth(),
                            thumbnail.getWidth()
                    );
                }
            }

            compressedFile = createCacheImageFile();
            ImageUtils.saveBitmap(thumbnail, compressedFile);

            {
                // Video thumbnails and posters are named and typed as jpg, whatever the video's
                // extension.
                String filenameThumb = fileName + "_thumb.jpg";
                String keyThumb = holdingID + "/" + userID + "/" + filenameThumb;

                Media mediaThumb = new Media();
                mediaList.add(mediaThumb);
                mediaThumb.setInternalCompleted(IntToBoolean.NO);
                mediaThumb.setProgress(0.0);
                mediaThumb.setInternalContentType(MediaContentType.JPG);
                mediaThumb.setFileKey(keyThumb);
                mediaThumb.setFileName(filenameThumb);
                mediaThumb.setFileSize(compressedFile.length());
                mediaThumb.setInternalMediaFileType(MediaFileType.THUMB);
                mediaThumb.setLocalFileUri(compressedFile.getAbsolutePath());
            }

            // Poster media
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    thumbnail = ThumbnailUtils.createVideoThumbnail(file, new Size(1200, 900), null);
                } catch (IOException e) {
                    e.printStackTrace();
                    thumbnail = null;
                }
            } else {
                thumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
            }

            compressedFile = createCacheImageFile();
            com.quateren.quateren_videochat.utils.ImageUtils.saveBitmap(thumbnail, compressedFile);

            {
                // The poster name also ends in jpg, because it is a frame still rather than video.
                String filenamePoster = fileName + "_poster.jpg";
                String keyPoster = holdingID + "/" + userID + "/" + filenamePoster;

                Media mediaPoster = new Media();
                mediaList.add(mediaPoster);
                mediaPoster.setInternalCompleted(IntToBoolean.NO);
                mediaPoster.setProgress(0.0);
                mediaPoster.setInternalContentType(MediaContentType.JPG);
                mediaPoster.setFileKey(keyPoster);
                mediaPoster.setFileName(filenamePoster);
                mediaPoster.setFileSize(compressedFile.length());
                mediaPoster.setInternalMediaFileType(MediaFileType.POSTER);
                mediaPoster.setLocalFileUri(compressedFile.getAbsolutePath());
            }

            // Full media
            {
                // The full part points at the original file rather than a copy, so that file must
                // stay in place until its upload finishes.
                String filenameFull = fileName + "_full." + fileExtension;
                String keyFull = holdingID + "/" + userID + "/" + filenameFull;

                Media mediaFull = new Media();
                mediaList.add(mediaFull);
                mediaFull.setInternalCompleted(IntToBoolean.NO);
                mediaFull.setProgress(0.0);
                mediaFull.setInternalContentType(MediaContentType.MP4);
                mediaFull.setFileKey(keyFull);
                mediaFull.setFileName(filenameFull);
                // The size recorded is the original video's byte length.
                mediaFull.setFileSize(file.length());
                mediaFull.setInternalMediaFileType(MediaFileType.VIDEO);
                mediaFull.setLocalFileUri(file.getAbsolutePath());
            }

            // Store local information in uploadqueue
            saveFileToQueue(mediaFile);

        } else {
            // Wrong filetype
            hideLoading();
        }
    }

    /**
     * Returns a new cache file from ImageUtils, or null when creation throws an IOException.
     */
    public final File createCacheImageFile() {
        File compressedFile = null;
        try {
            compressedFile = ImageUtils.createImageFile(getContext());
        } catch (IOException e) {
            // The file stays null
        }

        return compressedFile;
    }


    /**
     * Starts the system camera for a photo (request 854) or a video (request 855) and writes the
     * capture into a file made here. When no file or URI can be made the intent is not started and
     * nothing is shown.
     */
    public final void launchCamera(boolean isVideo) {

        Intent intent;
        if(isVideo) {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        // Skipped when the fragment is not attached, since both a context and an activity are
        // needed.
        if (getContext() != null && getActivity() != null) {
            try {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    if(isVideo) {
                        photoFile = VideoFileUtils.createVideoFile(getContext());
                    } else {
                        photoFile = ImageUtils.createImageFile(getContext());
                    }
                } catch (IOException ex) {
                    // Error occurred while creating the File

                }
                // Continue only if the File was successfully created
                Uri photoURI = null;
                if (photoFile != null) {
                    // Stored before the intent starts because the result intent does not say where
                    // the capture was written.
                    cameraFile = photoFile;
                    photoURI = FileUtils.getFileUri(getContext(), photoFile);
                }

                if(photoURI != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    if(isVideo) {
                        // The request codes 855 and 854 must match those checked in
                        // onActivityResult.
                        this.startActivityForResult(intent, 855);
                    } else {
                        this.startActivityForResult(intent, 854);
                    }
                }

            } catch (ActivityNotFoundException e) {
                // A missing camera app is reported instead of crashing.
                NotificationHelper.reportException(e);
            }
        }
    }

    /**
     * Requests the camera permission when it has not been granted; once it is granted the capture
     * is launched at once, and otherwise the launch waits for onRequestPermissionsResult. Request
     * code 222 ties the answer back here.
     */
    public static void requestCameraPermission(TransferFragment fragment, boolean isVideo) {
        // Permission is not granted
        if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // Must be set before the request so that the permission callback launches the right
            // kind of capture.
            fragment.videoRequested = isVideo;
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 222);

        } else {
            if(isVideo) {
                fragment.launchCamera(true);
            } else {
                fragment.launchCamera(false);
            }


        }
    }

    /**
     * Opens the system document picker for a single local image or video; the result comes back
     * with request code 853.
     */
    public void openFilePicker() {
        Intent man_auswahl_intent = new Intent();
        man_auswahl_intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        man_auswahl_intent.setType("image/*");
        man_auswahl_intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{ "image/*", "video/*"});
        man_auswahl_intent.addCategory(Intent.CATEGORY_OPENABLE);
        man_auswahl_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Single selection is asked for, but onActivityResult still handles ClipData results.
        man_auswahl_intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        man_auswahl_intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        startActivityForResult(man_auswahl_intent, 853);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, since each request here asks for a single
        // permission.
        switch (requestCode) {
            case 222: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // videoRequested holds the choice made when the permission was requested.
                    launchCamera(videoRequested);

                }
                break;
            }

            // A grant for request code 111 opens the document picker.
            case 111: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFilePicker();
                }
                break;
            }

        }
    }

    /**
     * Turns delete mode for the media grid on or off and redraws the whole grid so each tile can
     * show its delete state.
     */
    public final void toggleMediaSelection() {
        mediaSelected = !mediaSelected;

        for(MediumItem aMedia : mediaItems) {
            aMedia.deletable = mediaSelected;
        }

        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * Scans every part of every queued file and returns the first part whose upload id equals the
     * given id, or null when none does or the queue is empty. Progress and completion callbacks
     * use it to find the part to update.
     */
    public static Media findMediaByUploadId(TransferFragment fragment, int upload_id) {
        List<MediaFile> queue = fragment.loadUploadQueue();

        if(queue.size() > 0) {
            for (MediaFile mediaFile : queue) {
                for (Media media : mediaFile.getMediaList()) {
                    // Integer equals against an autoboxed int, so the match is by value.
                    if (media.getUploadID().equals(upload_id)) {
                        return media;
                    }
                }
            }
        }

        return null;
    }

    /**
     * The operations-list twin of toggleMediaSelection, written as a static helper that takes the
     * fragment.
     */
    public static void  toggleServiceSelection(TransferFragment fragment) {
        fragment.serviceSelected = !fragment.serviceSelected;

        for(OperationItem service : fragment.serviceItems) {
            service.deletable = fragment.serviceSelected;
        }

        fragment.serviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // 853 is the document picker; 854 and 855 are photo and video captures; every other code
        // goes to the base class.
        if (requestCode == 853) {
            if(data != null && resultCode == Activity.RESULT_OK) {

                if (data.getData() != null) {
                    Uri uri = data.getData();

                    // The picked content is copied into the cache directory so the later steps can
                    // work on a real file path.
                    File file = FileUtils.copyUriToFile(getActivity().getContentResolver(), uri, getActivity().getCacheDir());

                    if (file != null) {
                        createMediaEntries(file);
                    }
                } else if (data.getClipData() != null) {
                    ClipData mClipData = data.getClipData();

                    ArrayList<File> files = new ArrayList();

                    // Each item in a multiple selection is copied, and items that fail to copy are
                    // skipped.
                    for (int i = 0; i < mClipData.getItemCount(); i++) {

                        ClipData.Item item = mClipData.getItemAt(i);
                        Uri uri = item.getUri();

                        File file = FileUtils.copyUriToFile(getActivity().getContentResolver(), uri, getActivity().getCacheDir());

                        if (file != null) {
                            files.add(file);
                        }
                    }

                    // Only the first copied file is processed; any further copies stay in the
                    // cache unused.
                    if(files.size() > 0) {
                        createMediaEntries(files.get(0));
                    }

                }
            }
        } else if(requestCode == 854 || requestCode == 855) {
            // A cancelled capture does nothing, leaving whatever the camera may have left in
            // cameraFile unqueued.
            if(resultCode == Activity.RESULT_OK) {
                File file = cameraFile;

                // Photos are rotated according to their EXIF orientation and written back over the
                // same file before being queued. cameraFile is null when the app was ended while
                // the camera ran.
                if(requestCode == 854 && file != null) {
                    Context ctx = getActivity();
                    Uri photoUri = FileUtils.getFileUri(ctx, file);
                    // The full image is decoded so that it can be rotated in memory before being
                    // saved back.
                    Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    ExifInterface exif = null;
                    // degrees stays 0 when EXIF is missing or shows another orientation.
                    float degrees = 0;

                    try {
                        try {
                            String photoUriString = photoUri.toString();

                            // A file URI is read from its path; a content URI is read through a
                            // stream, which ExifInterface accepts only from Android N on, so older
                            // versions leave exif null and the image unrotated.
                            if (photoUriString.startsWith("file://")) {
                                exif = new ExifInterface(photoUri.getPath());
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                if (photoUriString.startsWith("content://")) {
                                    try (InputStream inputStream = ctx.getContentResolver().openInputStream(photoUri)) {
                                        exif = new ExifInterface(inputStream);
                                    }
                                }
                            }

                        } catch (IOException e) {
                            NotificationHelper.reportException(e);
                            e.printStackTrace();
                        }

                        if (exif != null) {

                            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_UNDEFINED);

                            // Only the four plain rotations are mapped; mirrored or transposed
                            // values and UNDEFINED keep 0 degrees.
                            switch (orientation) {
                                case ExifInterface.ORIENTATION_NORMAL:
                                    degrees = 0;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    degrees = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    degrees = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    degrees = 270;
                                    break;
                            }
                        }

                    } catch (Exception e) {
                        NotificationHelper.reportException(e);
                        e.printStackTrace();
                    }

                    // With 90 degrees a 4000x3000 bitmap becomes 3000x4000, so the pixels stand
                    // upright without needing the EXIF tag.
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);

                    // Overwrites the captured file, so later thumbnails are made from the upright
                    // image.
                    ImageUtils.saveBitmap(myBitmap, file);
                }

                // Videos skip the rotation and are queued directly; photos are queued after being
                // rewritten.
                if(file != null) {
                    createMediaEntries(file);
                }
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the session type's string value under "transfer_params", which onViewCreated turns
     * back into a SessionType with SessionType.create.
     */
    public static TransferFragment newInstance(SessionType type) {
        TransferFragment fragment = new TransferFragment();
        Bundle arguments = new Bundle();
        arguments.putString("transfer_params", type.getValue());
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Returns whatever order the shared view model currently has selected; media queuing and order
     * submission both depend on it.
     */
    public final Videochatorder getOrder() {
        /* Extract selected order */
        return orderViewModel.getSelectedOrder();
    }

    /**
     * The value of each constant is the label put in place of "#MISSING#" in the missing-data
     * dialog.
     */
    public enum MissingDataField {
        MAIL("Email"),
        SMS("Mobilnummer"),
        NAME("Name"),
        UNKOWN("Unknown");

        private final String value;
        MissingDataField(String v) {
            value = v;
        }
        public String getValue() { return value; }
    }

    /**
     * The value of each constant is sent as the "channel" parameter when an order is submitted.
     */
    public enum TransferChannel {
        MAIL("email"),
        SMS("mobile");
        private final String value;
        TransferChannel(String v) {
            value = v;
        }
        public String getValue() {
            return value;
        }
    }

    /**
     * Validating if order contains required data
     *
     * @return true, if requirements is satisfied
     */
    public static boolean checkRequiredData(TransferFragment fragment, TransferChannel channel) {
        // Checks are made in a fixed order and each failure overwrites missingData, so the last
        // failing check is the one named; the name check comes last and wins.
        Videochatorder order = fragment.getOrder();
        boolean valid = true;

        String customerLastname = order.getCustomer().getTitle();
        MissingDataField missingData = MissingDataField.UNKOWN;

        // Validating data
        if(channel == TransferChannel.SMS && order.getCustomer().getMobile().length() < 7) {
            // A mobile number shorter than 7 characters counts as missing; for example "12345"
            // (length 5) fails.
            valid = false;
            missingData = MissingDataField.SMS;
        }
        if(channel == TransferChannel.MAIL && StringUtils.isEmpty(order.getCustomer().getEmail())) {
            // Mail is checked only for the mail channel, just as the mobile number is checked only
            // for SMS.
            valid = false;
            missingData = MissingDataField.MAIL;
        }
        if(StringUtils.isEmpty(customerLastname)) {
            // The customer's title is checked for every channel. With SMS, mobile "12345" and an
            // empty title, the dialog names "Name" rather than "Mobilnummer".
            valid = false;
            missingData = MissingDataField.NAME;
        }

        if(!valid) {
            // Show missing data dialog
            String message = fragment.getString(R.string.transfer_dialog_sendorder_missingdata_text).replace("#MISSING#", missingData.getValue());

            // The dialog is only shown here; the false return value is what stops the caller from
            // going on.
            DialogUtils.showMessageDialog(fragment.getContext(),
                    fragment.getString(R.string.transfer_dialog_sendorder_missingdata_title),
                    message,
                    fragment.getString(R.string.transfer_dialog_sendorder_missingdata_btn_ok),
                    new MissingDataDialogListener(fragment)
            );
        }

        // True only when none of the applicable checks failed.
        return valid;
    }

    /**
     * Posts an external submit of the selected order over the given channel. The recipient
     * parameter is not sent.
     */
    public static void  submitExternalOrder(TransferFragment fragment, TransferChannel channel, final String recipient) {
        // Shows the loading indicator before the request; hiding it is left to the callback.
        fragment.showLoading();

        VideochatApi api = NH_Application.apiService;
        Integer orderUid = fragment.getOrder().getUid();
        SubmitOrderCallback submitOrderCallback = new SubmitOrderCallback(fragment);

        // Starts from the API's common parameters and adds the order uid, the fixed type "extern"
        // and the channel value.
        JsonObject params = api.buildCommonParams();
        params.addProperty("order_uid", orderUid);

        params.addProperty("type", "extern");
        params.addProperty("channel", channel.getValue());

        // SubmitOrderCallback is wrapped in a DeleteOrderCallback, which receives the raw response
        // of the submitOrder request.
        api.service.enqueue(api.baseUrl, "/api/3.0/videochatorders/submitOrder", params, new DeleteOrderCallback(api, submitOrderCallback));
    }

    @Override
    public void navigateBack() {
        super.navigateBack();
    }

    /**
     * Reads the persisted queue and returns an empty list when no JSON is stored or the stored
     * JSON is empty, so callers never receive null from this path.
     */
    public final List<MediaFile> loadUploadQueue() {

        // The same preferences file and key are used by saveUploadQueue; both must stay in step.
        SharedPreferences prefs = getContext().getSharedPreferences("MyPrefs", Context.MODE_MULTI_PROCESS);

        String uploadQueueJson = prefs.getString("file_upload_queue", null);
        List<MediaFile> uploadQueue = new ArrayList();

        // A non-empty JSON list is decoded into MediaFile objects through Gson's TypeToken for
        // ArrayList<MediaFile>.
        if(!StringUtils.isEmpty(uploadQueueJson)) {
            Type type = new TypeToken<ArrayList<MediaFile>>(){}.getType();
            uploadQueue = new Gson().fromJson(uploadQueueJson, type);
        }

        return uploadQueue;
    }

    /**
     * Serialises the queue to JSON, stores it and then runs uploadQueuedMedia, so every queue
     * change also pushes pending uploads forward.
     */
    public final void saveUploadQueue(List<MediaFile> queue) {

        String jsonEntry = "";

        Gson gson = null;
        // The Gson instance is created once per activity and kept on BaseActivity for reuse.
        if(getActivity() != null) {
            BaseActivity baseActivity = (BaseActivity)getActivity();

            if (baseActivity.gson == null) {
                baseActivity.gson = new Gson();
            }

            gson = baseActivity.gson;
        }

        JsonParser jsonParser = new JsonParser(gson);

        try {
            // If serialisation throws JsonParseException, jsonEntry keeps its initial empty string
            // and that is what gets stored.
            jsonEntry = ((Gson) jsonParser.gson).toJson(queue);
        } catch (JsonParseException e) {
            e.toString();
        }

        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the loadUploadQueue call right after reads the new list.
        SharedPreferences prefs = getContext().getSharedPreferences("MyPrefs", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("file_upload_queue", jsonEntry);
        editor.apply();

        // Also reached from updateMediaInQueue and saveFileToQueue, which is how an upload's
        // progress and completion lead to the next step.
        uploadQueuedMedia();

    }

    /**
     * Walks the queue in order and, for the first part not yet completed and not yet started,
     * starts an S3 upload, records its id and returns, so at most one upload starts per call. A
     * file whose parts are all complete and whose status is still UNKNOWN is marked UPLOADING and
     * its metadata is posted to the server.
     */
    public final void uploadQueuedMedia() {
        List<MediaFile> queue = loadUploadQueue();

        if(queue.size() > 0) {
            for (MediaFile mediaFile : queue) {
                // Cleared as soon as any part is not complete; only a file with all parts done
                // reaches the server call below.
                boolean allCompleted = true;

                for (Media media : mediaFile.getMediaList()) {

                    if(media.getInternalCompleted() == IntToBoolean.NO) {
                        allCompleted = false;
                    }

                    // An upload id of -1 marks a part not yet handed to the uploader; a part with
                    // any other id is in flight, is left alone and keeps its file incomplete.
                    if (media.getInternalCompleted() == IntToBoolean.NO && media.getUploadID().equals(-1)) {
                        // Upload
                        File uploadFile = new File(media.getLocalFileUri());
                        // A new uploader for each part; FragmentHolder gives it a reference back
                        // to this fragment.
                        S3Uploader uploader = new S3Uploader(getContext());
                        uploader.setOwner(new FragmentHolder(this));
                        // The returned transfer id is what the progress and completion callbacks
                        // report, and findMediaByUploadId matches on it.
                        TransferObserver observer = uploader.upload(uploadFile, media.getFileKey(), media.getInternalContentType());
                        media.setUploadID(observer.getId());
                        // This save re-enters uploadQueuedMedia through saveUploadQueue. That pass
                        // reads the queue with the ID set just above and starts the remaining
                        // parts, so this pass, whose copy of the queue is now stale, ends once
                        // the listener is set.
                        updateMediaInQueue(media);


                        // Both callbacks reload the queue by upload id rather than using the media
                        // object captured here, because the stored copy may have changed since
                        // this pass.
                        uploader.setOnProgressListener(new S3Uploader.ProgressListener() {
                            @Override
                            public void onProgressChanged(int id, double percent) {
                                // A null result, when the id is no longer in the queue, drops the
                                // progress update.
                                Media localMedia = findMediaByUploadId(TransferFragment.this, id);
                                if(localMedia != null) {
                                    localMedia.setProgress(percent);
                                    updateMediaInQueue(localMedia);
                                }
                            }

                            @Override
                            public void onCompleted(int id, Date createDate) {
                                Log.e("TransferFragment", String.format("Upload id=%d createDate=%s", id, createDate.getTime()));
                                Media localMedia = findMediaByUploadId(TransferFragment.this, id);
                                if(localMedia != null) {
                                    // Marking the part complete and saving it re-runs
                                    // uploadQueuedMedia, which starts the next part or, if this
                                    // was the last one, sends the file's metadata.
                                    localMedia.setInternalCompleted(IntToBoolean.YES);
                                    updateMediaInQueue(localMedia);
                                }
                            }
                        });
                        // Returning here keeps this pass from acting on its queue copy, which the
                        // save above has made stale.
                        return;
                    }
                }

                // A file whose parts are all complete but whose status is not UNKNOWN is skipped,
                // so its metadata is sent once.
                if(allCompleted == true) {
                    Log.e("TransferFragment", "addMediaJsonToServer");
                    if(mediaFile.getInternalStatus() == MediaFileStatus.UNKNOWN) {
                        // Update status to UPLOADING to prevent double uploads
                        mediaFile.setInternalStatus(MediaFileStatus.UPLOADING);
                        // This save re-runs uploadQueuedMedia, which now sees UPLOADING and passes
                        // over this file.
                        saveFileToQueue(mediaFile);

                        // Upload media infos to server
                        showLoading();

                        VideochatApi api = NH_Application.apiService;
                        Integer orderUid = getOrder().getUid();

                        MediaFileCallback uploadMediaFileCallback = new MediaFileCallback(this, mediaFile);

                        // The request carries the common parameters, the order uid and the whole
                        // MediaFile as a JSON tree under "media".
                        JsonObject params = api.buildCommonParams();
                        params.addProperty("order_uid", orderUid);

                        // Convert to JSON tree
                        JsonElement payload = new JsonParser(api.gson).toJsonTree(mediaFile);

                        // A null tree is replaced by JsonNull.INSTANCE so that the "media" key is always
                        // present in the params.
                        params.add("media", payload != null ? payload : JsonNull.INSTANCE);
                        // The response goes to a DeleteMediaFileCallback, which receives
                        // MediaFileCallback and the file, for the addMedias3 endpoint.
                        api.service.enqueue(api.baseUrl, "/api/3.0/videochatorders/addMedias3", params, new DeleteMediaFileCallback(api, uploadMediaFileCallback, mediaFile));
                    }
                }
            }
        }
    }

    /**
     * Replaces the stored copy of one part, found by its file key, and saves the queue, which also
     * drives uploadQueuedMedia. With an empty queue nothing is saved; with a non-empty queue the
     * save happens even when no key matches.
     */
    public final void updateMediaInQueue(Media uploadMedia) {
        List<MediaFile> queue = loadUploadQueue();

        if(queue.size() > 0) {
            MediaFile fileToSave = null;
            int mediaFileIndex = -1;
            int mediaIndex = -1;

            // File keys contain the random base name, so the first match found is the part's own
            // entry.
            outer: for(int i = 0; i<queue.size(); i++) {
                MediaFile mediaFile = queue.get(i);

                for(int j = 0; j<mediaFile.getMediaList().size(); j++) {

                    if (mediaFile.getMediaList().get(j).getFileKey().equals(uploadMedia.getFileKey())) {
                        mediaIndex = j;
                        mediaFileIndex = i;
                        fileToSave = mediaFile;
                        break outer;
                    }
                }
            }

            // Swaps in the updated part inside its stored file; the MediaFile is then written back
            // at its index.
            if(mediaIndex != -1) {
                fileToSave.getMediaList().set(mediaIndex, uploadMedia);
            }

            if(mediaFileIndex != -1) {
                queue.set(mediaFileIndex, fileToSave);
            }

            // Writes the whole queue, unchanged when no key matched.
            saveUploadQueue(queue);
        }

    }
}
