// Stand-in for React Native's ReactActivityDelegate (see README): starts the application's ReactNativeHost,
// shows a root view for the main component, makes the activity current and passes activity results on.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;

public class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;
    private ReactApplicationContext mReactContext;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    public void onCreate(Bundle savedInstanceState) {
        mReactContext = ((ReactApplication) mActivity.getApplication()).getReactNativeHost().getReactApplicationContext();
        mActivity.setContentView(new ReactRootView(mActivity, mMainComponentName));
    }

    public void onResume() {
        mReactContext.onHostResume(mActivity);
    }

    public void onDestroy() {
        mReactContext.onHostDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mReactContext.onActivityResult(mActivity, requestCode, resultCode, data);
    }
}
