/*
 * Exposes Google Sign-In to JavaScript as a callback-style native module. init builds the client
 * with ID, email and ID-token options and registers an activity-result listener. signIn stores the
 * JS callback, signs out any cached account, then launches the Google sign-in screen with
 * RC_SIGN_IN. The result returns through the listener to handleSignInResult, which calls the
 * stored callback with (error, null) or (null, userInfo). The callback field is the only link
 * between launch and result, so a second signIn before the first result replaces it.
 */
package pro.teldavia.app.login

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseActivityEventListener
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

class GoogleLoginModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    private val RC_SIGN_IN = 9001
    /**
     * Set by signIn and read when the result arrives; while it is still null, the safe calls drop
     * any result.
     */
    private var mSignInCallback: Callback? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null

    companion object {
        private const val TAG = "NativeLoginModel"
        private const val SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
    }

    init {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestId() // 获取唯一的 ID
            .requestEmail()
            .requestIdToken(SERVER_CLIENT_ID)
            .build()
        Log.e("====gso",gso.toString())
        mGoogleSignInClient = GoogleSignIn.getClient(reactApplicationContext, gso)

        // Runs for every activity result in the React context, but only RC_SIGN_IN is handled.
        // Anything thrown while reading the intent reaches the callback as its message.
        reactContext.addActivityEventListener(object : BaseActivityEventListener() {
            override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
                if (requestCode == RC_SIGN_IN) {
                    try {
                        handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data))
                    } catch (e: Exception) {
                        mSignInCallback?.invoke(e.message, null)
                    }
                }
            }
        })
    }

    override fun getName(): String = "JymoGoogleLogin"

    /**
     * Turns the finished task into a map of id, email, idToken, displayName and photoUrl, with
     * null for fields the account lacks. getResult throws ApiException on failure or cancellation,
     * and that becomes the error string passed first to the callback.
     */
    private fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        Log.e("====",task.toString())
        try {
            val account = task.getResult(ApiException::class.java)
            val userInfo = Arguments.createMap().apply {
                putString("id", account.id)
                putString("email", account.email)
                putString("idToken", account.idToken)
                putString("displayName", account.displayName)
                putString("photoUrl",account.photoUrl?.toString())
            }
            Log.d(TAG, "Google Sign In success")
            mSignInCallback?.invoke(null, userInfo)
        } catch (e: ApiException) {
            Log.e(TAG, "Google Sign In failed: ${e.message}")
            mSignInCallback?.invoke("Sign in failed: ${e.message}", null)
        } catch (e: Exception) {
            Log.e(TAG, "Unexpected error: ${e.message}")
            mSignInCallback?.invoke("Unexpected error: ${e.message}", null)
        }
    }

    /**
     * Callback arguments follow the (error, result) order used throughout this module. Signing out
     * first keeps the sign-in screen from silently reusing the last signed-in account.
     */
    @ReactMethod
    fun signIn(callback: Callback) {
        try {
            Log.d(TAG, "Starting Google Sign In")
            mSignInCallback = callback

            val activity = currentActivity
            if (activity == null) {
                callback("Activity is null", null)
                return
            }

            Log.e("====",mGoogleSignInClient.toString())
            // Fallback for when no client exists; it is built from the current activity with the
            // same options as in init.
            if (mGoogleSignInClient == null) {
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestId()
                    .requestEmail()
                    .requestIdToken(SERVER_CLIENT_ID)
                    .build()
                mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
            }
            // 先退出当前账号，再启动登录界面
            mGoogleSignInClient?.signOut()?.addOnCompleteListener{

                // Runs once sign-out completes, whether it succeeded or failed, since
                // addOnCompleteListener fires on both. The intent is launched from the activity
                // captured before the wait.
                val signInIntent = mGoogleSignInClient?.signInIntent
                if (signInIntent == null) {
                    callback("Failed to create sign in intent", null)
                    return@addOnCompleteListener
                }
                activity.startActivityForResult(signInIntent, RC_SIGN_IN)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error starting sign in: ${e.message}")
            callback("Error starting sign in: ${e.message}", null)
        }
    }
}
