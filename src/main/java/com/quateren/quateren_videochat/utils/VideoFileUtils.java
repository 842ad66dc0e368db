/*
 * Creates an empty, uniquely named .mp4 file in the app's external movies folder.
 */
package com.quateren.quateren_videochat.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoFileUtils {

	/**
	 * Create video file
	 */
	public static File createVideoFile(Context context) throws IOException {
		// No locale is passed, so the device default locale formats the timestamp.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String videoFileName = "MP4_" + timeStamp + "_";
		File storageDir = context.getExternalFilesDir("/movies/");
		// createTempFile puts random characters between prefix and suffix, so two calls in the
		// same second still get different names.
		return File.createTempFile(
		   videoFileName,  /* prefix */
		   ".mp4",         /* suffix */
		   storageDir      /* directory */
		);
	}
}
