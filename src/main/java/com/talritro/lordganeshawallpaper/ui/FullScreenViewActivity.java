/*
 * Full-screen pager over the images in the app's folder, newest first, opened at the page given by
 * the "position" extra. A floating menu can set the current image as wallpaper, share it or delete
 * it. onCreate loads the file list once, builds the pager and buttons, loads a banner ad and
 * writes the "N out of M" header. onClick reads the pager's current item on each click, and a
 * delete keeps imageFiles, the adapter, the pager position, imageCount and the header in step.
 * onResume asks for write-storage permission.
 */
package com.talritro.lordganeshawallpaper.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.adapter.FullscreenImagePagerAdapter;
import app.callbacks.AdsBaseActivity;
import app.callbacks.FullScreenClickListener;
import app.callbacks.FullScreenPageListener;
import app.callbacks.WallpaperTarget;
import app.helpers.AppUtils;

import com.talritro.lordganeshawallpaper.R;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FullScreenViewActivity extends AdsBaseActivity implements View.OnClickListener {

	public ViewPager viewPager;
	/**
	 * Index into imageFiles; it comes from the intent at start and is refreshed from the pager on
	 * each click.
	 */
	public int currentPosition;
	public FullscreenImagePagerAdapter adapter;
	/**
	 * onClick indexes this list by the pager's current item, so it must stay in the same order the
	 * adapter shows its pages.
	 */
	public List<File> imageFiles;
	public com.github.clans.fab.FloatingActionMenu fabMenu;
	public com.github.clans.fab.FloatingActionButton shareButton;
	public com.github.clans.fab.FloatingActionButton deleteButton;
	public com.github.clans.fab.FloatingActionButton wallpaperButton;
	/**
	 * Count shown after "out of" in the header; it is recomputed after each delete.
	 */
	public int imageCount = 0;

	@Override
	public void onBackPressed() {
		finishWithAnimation();
	}

	public void finishWithAnimation() {
		this.finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_view);
		setup(this);
		showProgress();
		toolbar.setNavigationIcon(R.drawable.back);
		toolbar.setNavigationOnClickListener(new FullScreenClickListener(this));
		headerText.setText("");
		viewPager = findViewById(R.id.vp_albumImages);

		getApplicationContext();
		// A missing extra opens the first, newest image.
		if (getIntent().hasExtra("position")) {
			currentPosition = getIntent().getIntExtra("position", 0);
		} else {
			currentPosition = 0;
		}

		imageFiles = new ArrayList<>();

		// Files are filtered and sorted the same way as in AlbumActivity: .jpg, .jpeg or .png,
		// newest first.
		imageFiles = loadImageFiles();
		adapter = new FullscreenImagePagerAdapter(this, imageFiles);
		viewPager.setAdapter(adapter);
		// The current item is set after the adapter, so the requested page exists when the pager
		// moves to it.
		viewPager.setCurrentItem(currentPosition);
		viewPager.addOnPageChangeListener(new FullScreenPageListener(this));
		fabMenu=findViewById(R.id.menu_red);
		fabMenu.setClosedOnTouchOutside(true);
		fabMenu.setMenuButtonColorNormal(getResources().getColor(R.color.colorAccent));
		fabMenu.setMenuButtonColorPressed(getResources().getColor(R.color.fab));
		shareButton = findViewById(R.id.fab_share);
		deleteButton = findViewById(R.id.fab_del);
		wallpaperButton = findViewById(R.id.fab_st);
		deleteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		wallpaperButton.setOnClickListener(this);
		shareButton.setColorNormal(getResources().getColor(R.color.white));
		shareButton.setColorPressed(getResources().getColor(R.color.white));
		shareButton.setLabelColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white),
				getResources().getColor(R.color.semi_black));
		shareButton.setLabelTextColor(getResources().getColor(R.color.colorAccent));
		deleteButton.setColorNormal(getResources().getColor(R.color.white));
		deleteButton.setColorPressed(getResources().getColor(R.color.white));
		deleteButton.setLabelColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white),
				getResources().getColor(R.color.semi_black));
		deleteButton.setLabelTextColor(getResources().getColor(R.color.colorAccent));

		wallpaperButton.setColorNormal(getResources().getColor(R.color.white));
		wallpaperButton.setColorPressed(getResources().getColor(R.color.white));
		wallpaperButton.setLabelColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white),
				getResources().getColor(R.color.semi_black));
		wallpaperButton.setLabelTextColor(getResources().getColor(R.color.colorAccent));
		bannerContainer = findViewById(R.id.bnr_fl_scr);
		fallbackStarted = false;
		admobFallbackStarted = false;
		if (settings.getBuildType().equals("f")) {
			loadFacebookBanner();
		} else {
			loadAdmobBanner();
		}
		imageCount = imageFiles.size();
		// The header is 1-based: position 0 with 5 files reads "1 out of 5".
		headerText.setText((currentPosition + 1) + " out of " + imageCount);
	}

	@Override
	public void onDestroy() {
		// The Facebook banner, if one was created, is destroyed before the activity itself is torn
		// down.
		if (fbBanner != null)
			fbBanner.destroy();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (android.os.Build.VERSION.SDK_INT >= 23) {
			int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

			List<String> listPermissionsNeeded = new ArrayList<String>();
			// Only write permission is requested here, with code 111; because this runs on every
			// resume, the request repeats while the permission is missing.
			if (writePermission != PackageManager.PERMISSION_GRANTED) {
				listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}

			if (!listPermissionsNeeded.isEmpty()) {
				requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
						111);
			}
		}
	}


	@Override
	public void onClick(View v) {
		// Read on every click, so each action applies to the page that is on screen.
		currentPosition = viewPager.getCurrentItem();
		switch(v.getId()){
			case R.id.fab_st:
				/*
				 * Full screen image  wallpaper apply
				 * */
				fabMenu.close(true);
				// The progress indicator is shown before the asynchronous load, and the image is
				// then set through WallpaperTarget.
				progress.show();

				// Glide decodes the current file as a Bitmap and delivers it to WallpaperTarget.
				RequestBuilder<Bitmap> request = Glide.with(this).asBitmap();
				request.load(imageFiles.get(viewPager.getCurrentItem()).getAbsolutePath());
				request.into(new WallpaperTarget(this));
				break;
			case R.id.fab_share:
				/*
				 *Full screen image share
				 * */
				fabMenu.close(true);
				Activity activity = this.activity;
				File file = new File(imageFiles.get(viewPager.getCurrentItem()).getAbsolutePath());
				// FileProvider.getUriForFile needs an authority that matches a provider declared
				// in the manifest; it turns the file into a content URI that another app can be
				// given.
				Uri photoURI = FileProvider.getUriForFile(activity, "com.talritro.lordganeshawallpaper.provider", file);

				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, photoURI);
				startActivity(Intent.createChooser(shareIntent, "Share via"));
				break;
			case R.id.fab_del:
				fabMenu.close(true);
				/*
				 *Full screen image delete
				 * */
				if(imageFiles.size()>0){
					File fdelete = new File(imageFiles.get(viewPager.getCurrentItem()).getAbsolutePath());
					fdelete.delete();
					if (fdelete.exists()) {
						try {
							fdelete.getCanonicalFile().delete();
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							if (fdelete.exists()) {
								getApplicationContext().deleteFile(fdelete.getName());
							}

						}
					}
					// The dialog is shown after these attempts without checking whether the file
					// is gone.
					AppUtils.showDialog(this.activity, getResources().getString(R.string.del_success), getResources().getString(R.string.app_name));
					int  pos=viewPager.getCurrentItem();
					// The list entry is removed whatever the result on disk, so the pager no
					// longer shows that page.
					imageFiles.remove(pos);
					if(imageFiles.size()<=0){
						// finish only schedules the closing, so the lines below still run once on
						// the empty list.
						finishWithAnimation();
					}
					adapter.notifyDataSetChanged();
					// Setting the adapter again makes the pager rebuild its pages from the
					// shortened list.
					viewPager.setAdapter(adapter);
					// Example: deleting page 4 of 5 leaves 4 files, and 4 >= 4 moves to page 3,
					// giving "4 out of 4"; deleting page 2 keeps index 2, which now shows the next
					// older image.
					if(pos>=imageFiles.size()){
						viewPager.setCurrentItem(pos-1);
					}else {
						viewPager.setCurrentItem(pos);
					}
					imageCount = imageFiles.size();
					headerText.setText((viewPager.getCurrentItem() + 1) + " out of " + imageCount);

				}else {
					finishWithAnimation();
				}
				break;
			default:
				break;
		}
	}


	/**
	 * Fetch files from file system
	 *
	 */
	public List loadImageFiles() {
		// Gathers the matching files in the app's folder, newest first; on an exception it shows
		// the message in a toast and returns what was gathered, which is empty if the listing
		// itself failed.
		List<File> tFileList = new ArrayList<File>();
		try {
			String targetPath = AppUtils.getFolderPath();
			File file = new File(targetPath);
			File[] fileList = file.listFiles();
			Arrays.sort(fileList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
			for (File f : fileList) {
				if (f.getName().endsWith(".jpg") || f.getName().endsWith(".jpeg")
						|| f.getName().endsWith(".png")) {
					tFileList.add(f);
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
		}
		return tFileList;
	}




}
