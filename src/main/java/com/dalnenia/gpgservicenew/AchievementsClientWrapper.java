/*
 * Drives a Play Games achievements client from B4A and turns each asynchronous result into an
 * event whose name is built from SignInManager._eventName. Increment, Reveal, SetSteps and Unlock
 * return at once and raise no event. The Immediate forms, GetAchievementsIntent and Load raise an
 * event on both success and failure, ending with an error code that is 0 on success. Load stores
 * its buffer in a field shared by all instances, and GetAchievementFromBuffer and
 * GetAchievementsBuffer return null until a Load has succeeded.
 */
package com.dalnenia.gpgservicenew;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

@BA.ShortName("GPGSAchievementsClient")
public class AchievementsClientWrapper {
    /**
     * Each instance holds its own client. The loaded buffer is static, so all instances share it;
     * the latest Load wins.
     */
    private AchievementsClient _acs;
    private static AbstractDataBufferWrapper _buffer;

    public AchievementsClientWrapper()
    {
        _acs = null;
    }

    /**
     * The client is kept by reference, and every call goes straight to it.
     */
    public AchievementsClientWrapper(AchievementsClient achievementsClient)
    {
        _acs = achievementsClient;
    }

    /**
     * Wraps the entry at pos from the shared buffer. If that buffer has been released, Get returns
     * null and the returned wrapper holds null, so its IsInitialized reports false.
     */
    public AchievementWrapper GetAchievementFromBuffer(int pos){
        AchievementWrapper aw = null;
        if (_buffer != null)
            aw = new AchievementWrapper((Achievement) _buffer.Get(pos));
        return aw;
    }

    /**
     * Hands out the shared buffer wrapper itself, not a copy. Calling Release on it therefore
     * empties the buffer for every instance, and later GetAchievementFromBuffer calls then get
     * wrappers holding null.
     */
    public AbstractDataBufferWrapper GetAchievementsBuffer(){
        AbstractDataBufferWrapper aw = null;
        if (_buffer != null)
            aw = _buffer;
        return aw;
    }

    /**
     * Requests the achievements intent and wraps it in an IntentWrapper so the B4A side can use
     * it.
     */
    public void GetAchievementsIntent(final BA ba){
        _acs.getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                IntentWrapper iw = new IntentWrapper();
                iw.setObject(intent);
                // The last argument is an error code: 0 on success. On failure it is an
                // ApiException status code or ERROR, and the intent is null.
                ba.raiseEvent(this, SignInManager._eventName + "_receivedachievementsintent", iw, 0);
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        int errorCode = CommonStatusCodes.ERROR;
                        // Only ApiException carries a status code; other failures are logged and
                        // reported as ERROR.
                        if (e instanceof ApiException) {
                            errorCode = ((ApiException) e).getStatusCode();
                        }
                        else
                            BA.Log(e.getMessage());
                        ba.raiseEvent(this, SignInManager._eventName + "_receivedachievementsintent", null, errorCode);
                    }
                });
    }

    /**
     * No task is observed here, so no event follows; IncrementImmediate reports the outcome.
     */
    public void Increment(String achievementId, int numSteps){
        _acs.increment(achievementId, numSteps);
    }

    /**
     * On success the event carries the achievement id, the library's Boolean result and 0. On
     * failure it carries the id, false and the error code, which is worked out as in
     * GetAchievementsIntent.
     */
    public void IncrementImmediate(final BA ba, final String achievementId, int numSteps){
        _acs.incrementImmediate(achievementId, numSteps)
                .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        ba.raiseEvent(this, SignInManager._eventName + "_achievementincrementcompleted", achievementId, aBoolean, 0);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        int errorCode = CommonStatusCodes.ERROR;
                        if (e instanceof ApiException) {
                            errorCode = ((ApiException) e).getStatusCode();
                        }
                        else
                            BA.Log(e.getMessage());
                        ba.raiseEvent(this, SignInManager._eventName + "_achievementincrementcompleted", achievementId, false, errorCode);
                    }
                });
    }

    public boolean IsInitialized(){
        return _acs != null;
    }

    /**
     * forceReload is passed to the client unchanged. On success the new buffer replaces the shared
     * one, and the event carries its count and 0. On failure the event carries a count of 0 and
     * the error code, and the shared buffer keeps whatever it held before.
     */
    public void Load(final BA ba, boolean forceReload){
        _acs.load(forceReload)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<AchievementBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<AchievementBuffer> achievementBufferAnnotatedData) {
                        _buffer = new AbstractDataBufferWrapper(achievementBufferAnnotatedData.get());
                        ba.raiseEvent(this, SignInManager._eventName + "_achievementsloaded", _buffer.GetCount(), 0);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        int errorCode = CommonStatusCodes.ERROR;
                        if (e instanceof ApiException) {
                            errorCode = ((ApiException) e).getStatusCode();
                        }
                        else
                            BA.Log(e.getMessage());
                        ba.raiseEvent(this, SignInManager._eventName + "_achievementsloaded", 0, errorCode);
                    }
                });
    }

    /**
     * No task is observed here, so no event follows; RevealImmediate reports the outcome.
     */
    public void Reveal(String achievementId){
        _acs.reveal(achievementId);
    }

    /**
     * The event carries the achievement id and then 0 on success or the error code on failure.
     * Unlike the increment and steps events, it has no Boolean.
     */
    public void RevealImmediate(final BA ba, final String achievementId){
        _acs.revealImmediate(achievementId)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ba.raiseEvent(this, SignInManager._eventName + "_achievementrevealed", achievementId, 0);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        int errorCode = CommonStatusCodes.ERROR;
                        if (e instanceof ApiException) {
                            errorCode = ((ApiException) e).getStatusCode();
                        }
                        else
                            BA.Log(e.getMessage());
                        ba.raiseEvent(this, SignInManager._eventName + "_achievementrevealed", achievementId, errorCode);
                    }
                });
    }

    /**
     * The step count is passed straight through, and no event follows.
     */
    public void SetSteps(String achievementId, int numSteps){
        _acs.setSteps(achievementId, numSteps);
    }

    /**
     * The event has the same shape as the IncrementImmediate one: the id, the library's Boolean
     * result or false, then the error code.
     */
    public void SetStepsImmediate(final BA ba, final String achievementId, int numSteps){
        _acs.setStepsImmediate(achievementId, numSteps)
                .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        ba.raiseEvent(this, SignInManager._eventName + "_achievementstepschanged", achievementId, aBoolean, 0);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        int errorCode = CommonStatusCodes.ERROR;
                        if (e instanceof ApiException) {
                            errorCode = ((ApiException) e).getStatusCode();
                        }
                        else
                            BA.Log(e.getMessage());
                        ba.raiseEvent(this, SignInManager._eventName + "_achievementstepschanged", achievementId, false, errorCode);
                    }
                });
    }

    /**
     * As with Reveal, the result is not observed here; UnlockImmediate reports it.
     */
    public void Unlock(String achievementId){
        _acs.unlock(achievementId);
    }

    /**
     * The event has the same shape as the reveal event: the id, then 0 or the error code.
     */
    public void UnlockImmediate(final BA ba, final String achievementId){
        _acs.unlockImmediate(achievementId)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ba.raiseEvent(this, SignInManager._eventName + "_achievementunlocked", achievementId, 0);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        int errorCode = CommonStatusCodes.ERROR;
                        if (e instanceof ApiException) {
                            errorCode = ((ApiException) e).getStatusCode();
                        }
                        else
                            BA.Log(e.getMessage());
                        ba.raiseEvent(this, SignInManager._eventName + "_achievementunlocked", achievementId, errorCode);
                    }
                });
    }
}
