/*
 * Checks Android runtime permissions for an Activity. When a checked permission is missing, it
 * starts the system request and returns false, so the caller must wait for the Activity's result
 * callback. The request codes let that callback tell requests apart, and hasAllPermissionGranted
 * inspects the grant array it receives. Each check method catches any exception and returns false
 * in that case.
 */
package com.prilania.commonlibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionUtil {

    /**
     * Both getAllPermissions and requestStoragePermissions use this code, so a result handler
     * cannot tell those two requests apart by code alone.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;//外部存储的读写权限的请求码
    public static final int REQUEST_CAMERA_CODE = 2;//拍摄视频权限的请求码
    public static final int REQUEST_CALL_CODE = 3;//打电话权限的请求码
    public static final int REQUEST_PHONENUM = 4;//获取运行相关手机信息权限的请求码
    public static final int REQUEST_LOCATION = 5;//获取定位权限的请求码
    public static final int REQUEST_PHONEANDLOCATION = 6;//获取运行相关手机信息和定位权限的请求码

    public static final int REQUEST_USE_FINGERPRINT = 7;

    public static final int REQUEST_RECORD_AUDIO_CODE = 8;//录音权限的请求码

    //需要申请的权限
    private static String[] PERMISSIONS_ALL = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.INTERNET,

            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE};

    /**
     * requestStoragePermissions requests these two together, and the grant results come back in
     * this order, read then write.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};

    private static String[] PERMISSIONS_RECORD_AUDIO = {Manifest.permission.RECORD_AUDIO};


    /**
     * Checks only five permissions: write storage, read storage, phone state, camera and audio. If
     * any is missing it requests the full ten-entry PERMISSIONS_ALL list under
     * REQUEST_EXTERNAL_STORAGE. It returns true only when all five are already granted.
     */
    public static boolean getAllPermissions(Activity activity){
        try {
            int permissionCheck = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermissionCheck = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            // The conditions short-circuit, so the phone, camera and audio checks run only when
            // both storage checks passed.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED
                    || readPermissionCheck !=  PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(activity,
                            Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(activity,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(activity,
                            Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous: the user's answer arrives later in
                // onRequestPermissionsResult. A false return therefore means "requested", not
                // "denied".
                ActivityCompat.requestPermissions(activity,
                        PERMISSIONS_ALL,
                        REQUEST_EXTERNAL_STORAGE);
                return false;
            }
            return true;
        }catch (Exception e){}
        // Reached only when a check or request threw; the exception is discarded.
        return false;
    }

    /**
     * Returns true if CAMERA is already granted. Otherwise it requests CAMERA under
     * REQUEST_CAMERA_CODE and returns false.
     */
    public static boolean requestCameraPermission(Activity activity){
        try {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_CAMERA, REQUEST_CAMERA_CODE);
                return false;
            }
            return true;
        }catch (Exception e){}
        return false;
    }

    /**
     * Returns true if RECORD_AUDIO is granted. Otherwise it requests RECORD_AUDIO under
     * REQUEST_RECORD_AUDIO_CODE and returns false.
     */
    public static boolean requestRecordPermission(Activity activity){
        try {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_RECORD_AUDIO, REQUEST_RECORD_AUDIO_CODE);
                return false;
            }
            return true;
        }catch (Exception e){}
        return false;
    }

    /**
     * Returns true only when both storage permissions are granted. If either is missing, it
     * requests both under REQUEST_EXTERNAL_STORAGE.
     */
    public static boolean requestStoragePermissions(Activity activity){
        try {
            int permissionCheck = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermissionCheck = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED
                    || readPermissionCheck !=  PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
                return false;
            }
            return true;
        }catch (Exception e){}
        return false;
    }

    /**
     * Only PERMISSION_DENIED counts as failure, so an empty array yields true. Example: {GRANTED,
     * DENIED} returns false at the second entry.
     */
    public static boolean hasAllPermissionGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
