// Stand-in for RxPermissions 0.9 (com.tbruyelle, not served here): a headless fragment that asks the system and relays its answers.
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import rx.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {

    /** One subject per permission waiting for the system's answer. */
    private final Map<String, AsyncSubject<Permission>> mSubjects = new HashMap<>();
    /** The permissions of each request still out, by request code. */
    private final Map<Integer, String[]> mRequests = new HashMap<>();
    private int mLastRequestCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    AsyncSubject<Permission> getSubject(String permission) {
        return mSubjects.get(permission);
    }

    void setSubject(String permission, AsyncSubject<Permission> subject) {
        mSubjects.put(permission, subject);
    }

    void requestPermissionsFromSystem(String[] permissions) {
        // Fragment request codes must fit in 16 bits.
        mLastRequestCode = mLastRequestCode % 0xffff + 1;
        mRequests.put(mLastRequestCode, permissions);
        requestPermissions(permissions, mLastRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String[] requested = mRequests.remove(requestCode);
        if (requested == null) {
            return;
        }
        if (permissions.length == 0) {
            // The request was cancelled (for example while another was showing): all are denied.
            permissions = requested;
            grantResults = new int[0];
        }
        for (int i = 0; i < permissions.length; i++) {
            AsyncSubject<Permission> subject = mSubjects.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            // No rationale flag goes with the answer, unlike the library's fragment.
            subject.onNext(new Permission(permissions[i], granted));
            subject.onCompleted();
        }
    }
}
