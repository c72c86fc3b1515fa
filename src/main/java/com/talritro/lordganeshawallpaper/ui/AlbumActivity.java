/*
 * Screen that lists the image files saved in the app's folder as a three-column grid, newest
 * first, or shows a no-images text when there are none. onCreate sets up the toolbar, the grid and
 * a banner ad. onStart rebuilds the path list from the folder each time the screen becomes
 * visible. onResume asks for read-storage permission, and a grant recreates the activity so the
 * folder is read again.
 */
package com.talritro.lordganeshawallpaper.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ImagePathAdapter;
import app.callbacks.AdsBaseActivity;
import app.callbacks.AlbumClickListener;
import app.callbacks.FullScreenOpenListener;
import app.helpers.AppUtils;

import com.talritro.lordganeshawallpaper.R;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumActivity extends AdsBaseActivity {

	/**
	 * Absolute paths of the .jpg, .jpeg and .png files in the folder, rebuilt on each onStart and
	 * handed to the adapter.
	 */
	public ArrayList<String> imagePaths;
	public ImagePathAdapter adapter;
	public RecyclerView recyclerView;
	public TextView noImagesText;

	@Override
	public void onBackPressed() {
		backPressHandler.handle();
		finishWithAnimation();
	}

	@Override
	public void onStart() {
		super.onStart();
		// A fresh list on every start keeps repeated starts from adding the same paths twice.
		imagePaths = new ArrayList<String>();
		try {
			String targetPath = AppUtils.getFolderPath();
			File file = new File(targetPath);
			// listFiles returns null when the folder is missing or unreadable; the sort then
			// throws, and the catch below shows the empty-state text.
			File[] fileList = file.listFiles();
			// LASTMODIFIED_REVERSE puts the most recently modified file first, so the newest image
			// is the top-left cell.
			Arrays.sort(fileList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

			for (File f : fileList) {
				// The suffix test is case-sensitive, so a file named "photo.JPG" is left out.
				if (f.getName().endsWith(".jpg") || f.getName().endsWith(".jpeg")
						|| f.getName().endsWith(".png")) {
					imagePaths.add(f.getAbsolutePath());
				}
			}

			// The grid is only shown, and the adapter only created, when at least one matching
			// file was found.
			if (imagePaths.size() > 0) {
				recyclerView.setVisibility(View.VISIBLE);
				noImagesText.setVisibility(View.GONE);
				adapter = new ImagePathAdapter(activity, imagePaths);
				recyclerView.setAdapter(adapter);
				adapter.listener = new FullScreenOpenListener(this);
				recyclerView.setAdapter(adapter);

			} else {
				recyclerView.setVisibility(View.GONE);
				noImagesText.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			// Any exception while listing, sorting or filtering falls back to the same empty state
			// as a folder with no images.
			recyclerView.setVisibility(View.GONE);
			noImagesText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The transition is overridden right after finish so that the exit plays left_in/right_out
	 * rather than the default animation.
	 */
	public void finishWithAnimation() {
		this.finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.albums);
		setup(this);
		showProgress();
		toolbar.setNavigationIcon(R.drawable.back);
		toolbar.setNavigationOnClickListener(new AlbumClickListener(this));
		headerText.setText(getString(R.string.my_creation));
		recyclerView = findViewById(R.id.rv_album);
		// A vertical, non-reversed grid with 3 columns, so paths fill rows left to right in list
		// order.
		recyclerView.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
		noImagesText = findViewById(R.id.iv_noImgFound);
		bannerContainer = findViewById(R.id.bnr_abbum);
		// Both fallback flags are reset before a banner loads; build type "f" loads the Facebook
		// banner, and any other value loads the AdMob banner.
		fallbackStarted = false;
		admobFallbackStarted = false;
		if (settings.getBuildType().equals("f")) {
			loadFacebookBanner();
		} else {
			loadAdmobBanner();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		// Code 111 is the one requested in onResume. A grant recreates the screen, so onStart
		// lists the images again.
		case 111: {
			// recreate is called once per granted entry; onResume requests only one permission, so
			// normally the screen is rebuilt once.
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					System.out.println("Permissions --> " + "Permission Granted: " + permissions[i]);
					recreate();
				} else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
					System.out.println("Permissions --> " + "Permission Denied: " + permissions[i]);
				}
			}
		}
		break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runtime permission checks exist only from API 23; on older versions the permission is
		// granted at install.
		if (android.os.Build.VERSION.SDK_INT >= 23) {
			int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

			List<String> listPermissionsNeeded = new ArrayList<String>();

			// Only the read permission is added to the request, even though write permission is
			// also checked.
			if (readPermission != PackageManager.PERMISSION_GRANTED) {
				listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			}

			// The request uses code 111, which onRequestPermissionsResult handles; because this
			// runs on every resume, the request repeats while the permission is still missing.
			if (!listPermissionsNeeded.isEmpty()) {
				requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
						111);
			}
		}
	}
}
