package app.update.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.download.greendao.DownloadDao;
import com.peltelin.driver.other.upgrade.NAppUpdateResponse;

import java.io.File;

import app.upgrade.DefaultUpgradeDialog;
import app.upgrade.UpgradeDialogManager;
import app.upgrade2.DownloadListener;
import app.upgrade2.DownloadManager;
import app.upgrade2.DownloadRequest;
import app.upgrade2.LocalFileProvider;
import net.zendezo.CacheUtils;
import omega.upgrade.report.UpgradeReportKeys;
import omega.upgrade.report.UpgradeReporter;
import update.model.UpdateResponse;
import z50.FileUtils;

/**
 * The app's update: asks the server (UpdateChecker), offers a newer version in the upgrade
 * dialog, downloads the apk in segments with the dialog's progress and then offers to install it.
 */
public class UpdateFlow {

    public static final String APK_MIME = "application/vnd.android.package-archive";

    public final Activity activity;
    public DownloadManager downloader;

    public UpdateFlow(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the check; nothing shows when the server offers no update.
     */
    public static UpdateFlow check(Activity activity) {
        UpdateFlow flow = new UpdateFlow(activity);
        flow.start();
        return flow;
    }

    public void start() {
        String appMd5 = String.valueOf(FileUtils.getMd5(new File(activity.getApplicationInfo().sourceDir)));
        new UpdateChecker().checkUpdate(appMd5, new NetRequestCallback<NAppUpdateResponse>() {
            @Override
            public void onReceiveResponse(String id, NAppUpdateResponse response) {
                final UpdateResponse update = toUpdateResponse(response);
                if (update != null) {
                    Schedulers.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            offer(update);
                        }
                    });
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                UpgradeReporter.reportSwitchAbnormal();
            }
        });
    }

    /**
     * The offer in the server's answer, or null when it offers no apk.
     */
    public static UpdateResponse toUpdateResponse(NAppUpdateResponse response) {
        if (response == null || response.mData == null || TextUtils.isEmpty(response.mData.mUpdateurl)) {
            return null;
        }
        UpdateResponse update = new UpdateResponse();
        update.apkUrl = response.mData.mUpdateurl;
        update.isForce = response.mData.mIsForce == 1;
        update.versionId = response.mData.mVersion;
        update.oldApk = LocalFileProvider.getInstance().findApkFile(apkName(update));
        return update;
    }

    /**
     * The apk's file name: its md5 when known, else the md5 of its url.
     */
    public static String apkName(UpdateResponse update) {
        return !TextUtils.isEmpty(update.apkMD5) ? update.apkMD5 : CacheUtils.md5(update.apkUrl);
    }

    public void offer(final UpdateResponse update) {
        UpgradeDialogManager.getInstance().showUpgrade(activity, update, new DefaultUpgradeDialog.UpgradeListener() {
            @Override
            public void onUpgrade() {
                download(update);
            }

            @Override
            public void onInstall(String apkPath) {
                install(activity, new File(apkPath));
            }

            @Override
            public void onCancel() {
                if (downloader != null) {
                    downloader.release();
                }
            }
        });
    }

    public void download(final UpdateResponse update) {
        if (downloader == null) {
            downloader = new DownloadManager.Builder().setContext(activity).setDao(new DownloadDao(activity)).build();
        }
        downloader.submit(new DownloadRequest.Builder()
                .url(update.apkUrl)
                .md5(apkName(update))
                .listener(new DownloadListener() {
                    @Override
                    public void onProgress(int progress) {
                        UpgradeDialogManager.getInstance().updateProgress(progress);
                    }

                    @Override
                    public void onSuccess(File file) {
                        UpgradeDialogManager.getInstance().setInstallButton(update.isForce, file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable throwable, int errorCode) {
                        UpgradeReporter.reportUpgradeAbnormal(update, String.valueOf(UpdateCodes.ERROR_DOWNLOAD_APK_ERROR));
                        UpgradeDialogManager.getInstance().removeCustomDialog();
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .build());
    }

    /**
     * Hands the apk to the package installer through the upgrade FileProvider.
     */
    public static void install(Context context, File apk) {
        Uri uri = androidx.core.content.FileProvider.getUriForFile(context,
                context.getPackageName() + UpgradeReportKeys.APK_FILE_PROVIDER_SUFFIX, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
