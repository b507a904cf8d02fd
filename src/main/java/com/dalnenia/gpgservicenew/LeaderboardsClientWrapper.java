package com.dalnenia.gpgservicenew;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.IntentWrapper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.FriendsResolutionRequiredException;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.lang.reflect.Field;

@BA.ShortName("GPGSLeaderboardsClient")
public class LeaderboardsClientWrapper {

    /**
     * These values are passed unchanged to LeaderboardsClient, so they must keep the values the
     * library expects for direction, time span and collection.
     */
    public final static int PAGE_DIRECTION_NEXT = 0;
    public final static int PAGE_DIRECTION_PREV = 1;
    public final static int TIME_SPAN_DAILY = 0;
    public final static int TIME_SPAN_WEEKLY = 1;
    public final static int TIME_SPAN_ALL_TIME = 2;
    public final static int COLLECTION_PUBLIC = 0;
    public final static int COLLECTION_FRIENDS = 3;
    /**
     * Each instance holds its own client. The three buffers below are static, so every instance
     * shares them.
     */
    private LeaderboardsClient _lbc = null;

    /**
     * Each buffer is replaced by the next successful load of its kind. Indexes taken from an
     * earlier count then refer to the new contents.
     */
    private static AbstractDataBufferWrapper _leaderboardbuffer;
    private static AbstractDataBufferWrapper _scorebuffer;
    private static AbstractDataBufferWrapper _topscorebuffer;
    private IOnActivityResult iOnActivityResult;

    public LeaderboardsClientWrapper() {

        // This instance has no client, so IsInitialized is false and any request on it fails with
        // a NullPointerException.
        _lbc = null;
    }

    public LeaderboardsClientWrapper(LeaderboardsClient pLbc) {

        _lbc = pLbc;
    }

    /**
     * Requests an Intent to launch the "All Leaderboards" screen, which allows
     * the player to view all the leaderboards which they have access to in this
     * application. The Intent is raised in the receivedallleaderboardsintent
     * event together with a status code (0 on success).
     */
    public void GetAllLeaderboardsIntent(final BA ba) {
        // This requires a client from the constructor that takes one. If the default constructor
        // was used, _lbc is null and this call throws.
        _lbc.getAllLeaderboardsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent data) {

                IntentWrapper result = new IntentWrapper();
                result.setObject(data);
                // The sender passed to raiseEvent is the anonymous listener, not this wrapper
                // instance.
                ba.raiseEvent(this, SignInManager._eventName + "_receivedallleaderboardsintent", result, 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {

                // This fallback status is used when the failure carries no status code, and the
                // exception message is logged instead. Success always reports 0, so a handler can
                // treat any nonzero code as failure.
                int statusCode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {

                    statusCode = ((ApiException) ex).getStatusCode();
                } else {
                    BA.Log(ex.getMessage());
                }

                // On failure the intent is null, so handlers must check the status code before
                // launching it.
                ba.raiseEvent(this, SignInManager._eventName + "_receivedallleaderboardsintent", null, statusCode);
            }
        });
    }

    /**
     * Returns a leaderboard metadata object which was fetched after
     * requesting for the leaderboard metadata data buffer.
     * 
     * @param index Index of metadata buffer to fetch from
     * @return LeaderboardWrapper instance, or null if no buffer was loaded
     */
    public LeaderboardWrapper GetLeaderboardFromBuffer(int index) {
        
        // This returns null until a metadata load has succeeded on some instance, because the
        // buffer is shared. Any index passed in goes straight to the buffer's Get.
        if (_leaderboardbuffer != null) {

            Leaderboard metadata = (Leaderboard) _leaderboardbuffer.Get(index);

            return new LeaderboardWrapper(metadata);
        }

        return null;
    }

    /**
     * Requests an Intent which can be used to launch the default Leaderboard UI.
     * The Intent is raised in the receivedleaderboardsintent event.
     *
     * @param leaderboardId The ID of the leaderboard to display initially.
     */
    public void GetLeaderboardIntent(final BA ba, String leaderboardId) {
        _lbc.getLeaderboardIntent(leaderboardId).addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent data) {

                IntentWrapper result = new IntentWrapper();
                result.setObject(data);
                ba.raiseEvent(this, SignInManager._eventName + "_receivedleaderboardsintent", result, 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {

                int statusCode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {

                    statusCode = ((ApiException) ex).getStatusCode();
                } else {
                    BA.Log(ex.getMessage());
                }

                ba.raiseEvent(this, SignInManager._eventName + "_receivedleaderboardsintent", null, statusCode);
            }
        });
    }

    /**
     * Requests an Intent which can be used to launch the default Leaderboard UI.
     * The Intent is raised in the receivedleaderboardsintent event.
     *
     * @param leaderboardId The ID of the leaderboard to display initially.
     * @param timeSpan      The time span of initial leaderboard to display. Can be one
     *                      of {@link #TIME_SPAN_DAILY}, {@link #TIME_SPAN_WEEKLY}
     *                      or {@link #TIME_SPAN_ALL_TIME}
     */
    public void GetLeaderboardIntent2(final BA ba, String leaderboardId, int timeSpan) {
        _lbc.getLeaderboardIntent(leaderboardId, timeSpan).addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent data) {

                IntentWrapper result = new IntentWrapper();
                result.setObject(data);
                ba.raiseEvent(this, SignInManager._eventName + "_receivedleaderboardsintent", result, 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {

                int statusCode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {

                    statusCode = ((ApiException) ex).getStatusCode();
                } else {
                    BA.Log(ex.getMessage());
                }

                ba.raiseEvent(this, SignInManager._eventName + "_receivedleaderboardsintent", null, statusCode);
            }
        });
    }

    /**
     * Requests an Intent which can be used to launch the default Leaderboard UI.
     * The Intent is raised in the receivedleaderboardsintent event.
     *
     * @param leaderboardId The ID of the leaderboard to display initially.
     * @param timeSpan      The time span of initial leaderboard to display. Can be one
     *                      of {@link #TIME_SPAN_DAILY}, {@link #TIME_SPAN_WEEKLY}
     *                      or {@link #TIME_SPAN_ALL_TIME}
     * @param collection    The leaderboard collection of the initial leaderboard to display.
     *                      Can be one of {@link #COLLECTION_PUBLIC} or
     *                      {@link #COLLECTION_FRIENDS}
     */
    public void GetLeaderboardIntent3(final BA ba, String leaderboardId, int timeSpan, int collection) {
        _lbc.getLeaderboardIntent(leaderboardId, timeSpan, collection).addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent data) {

                IntentWrapper result = new IntentWrapper();
                result.setObject(data);
                ba.raiseEvent(this, SignInManager._eventName + "_receivedleaderboardsintent", result, 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {

                int statusCode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {

                    statusCode = ((ApiException) ex).getStatusCode();
                } else {
                    BA.Log(ex.getMessage());
                }

                ba.raiseEvent(this, SignInManager._eventName + "_receivedleaderboardsintent", null, statusCode);
            }
        });
    }

    /**
     * Returns the buffer which was fetched after requesting for leaderboard
     * metadata objects.
     * 
     * @return AbstractDataBufferWrapper instance
     */
    public AbstractDataBufferWrapper GetLeaderboardsBuffer() {
        
        // This behaves the same as returning the field directly, and it is null before the first
        // successful load.
        if(_leaderboardbuffer != null)
            return _leaderboardbuffer;
        else
            return null;
    }

    /**
     * Returns a player-centered score object which was fetched after
     * requesting for player-centered scores data buffer.
     * 
     * @param index Index of score buffer to fetch from
     * @return LeaderboardScoreWrapper instance, or null if no buffer was loaded
     */
    public LeaderboardScoreWrapper GetPlayerCenteredScoreFromBuffer(int index) {

        // This returns null until a player-centered load or page has succeeded. The buffer is
        // replaced by LoadPlayerCenteredScores and by LoadMoreScores when IsTopScoreBuffer is
        // false.
        if (_scorebuffer != null) {

            LeaderboardScore score = (LeaderboardScore) _scorebuffer.Get(index);

            return new LeaderboardScoreWrapper(score);
        }

        return null;
    }

    /**
     * Returns the buffer which was fetched after requesting for player-centered scores.
     * A {@link LeaderboardScoreWrapper} is a container for a player's score on
     * a particular leaderboard.
     * 
     * @return AbstractDataBufferWrapper instance
     */
    public AbstractDataBufferWrapper GetPlayerCenteredScoresBuffer() {

        if (_scorebuffer != null)
            return _scorebuffer;
        else
            return null;
    }

    /**
     * Returns a top score object which was fetched after requesting for top scores data buffer.
     * 
     * @param index Index of score buffer to fetch from
     * @return LeaderboardScoreWrapper instance, or null if no buffer was loaded
     */
    public LeaderboardScoreWrapper GetTopScoreFromBuffer(int index) {
        
        // This returns null until a top score load or page has succeeded. The buffer is replaced
        // by LoadTopScores and by LoadMoreScores when IsTopScoreBuffer is true.
        if (_topscorebuffer != null) {

            LeaderboardScore score = (LeaderboardScore) _topscorebuffer.Get(index);

            return new LeaderboardScoreWrapper(score);
        }

        return null;
    }

    /**
     * Returns the buffer which was fetched after requesting for top scores.
     * A {@link LeaderboardScoreWrapper} is a container for a player's score on
     * a particular leaderboard.
     * 
     * @return AbstractDataBufferWrapper instance
     */
    public AbstractDataBufferWrapper GetTopScoresBuffer() {

        if (_topscorebuffer != null)
            return _topscorebuffer;
        else
            return null;
    }

    /**
     * Load the score of the current player on a specific leaderboard.
     * 
     * @param LeaderboardId Leaderboard ID to get scores from
     * @param TimeSpan      The leaderboard time span. Can be one of {@link #TIME_SPAN_DAILY},
     *                      {@link #TIME_SPAN_WEEKLY}, or {@link #TIME_SPAN_ALL_TIME}
     * @param Collection    The leaderboard collection. Can be one of
     *                      {@link #COLLECTION_PUBLIC} or {@link #COLLECTION_FRIENDS}
     * @param askConsentIfFailed true to ask the player for friend list access
     * when the request fails with a FriendsResolutionRequiredException. On failure
     * the currentplayerleaderboardscoreloadfailed event is raised; the player's answer
     * is raised in the friendsaccesspermissiongranted event.
     */
    public void LoadCurrentPlayerLeaderboardScore(final BA ba, String LeaderboardId, int TimeSpan, int Collection, boolean askConsentIfFailed) {
        _lbc.loadCurrentPlayerLeaderboardScore(LeaderboardId, TimeSpan, Collection)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> annotatedData) {

                        // On success only the score wrapper is passed, with no status code.
                        // Failures arrive through currentplayerleaderboardscoreloadfailed.
                        ba.raiseEvent(this, SignInManager._eventName + "_currentplayerleaderboardscoreloaded",
                                new LeaderboardScoreWrapper(annotatedData.get()));
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {

                int statusCode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {

                    statusCode = ((ApiException) ex).getStatusCode();
                } else if (ex instanceof FriendsResolutionRequiredException) {
                    statusCode = ((FriendsResolutionRequiredException) ex).getStatusCode();
                } else {
                    BA.Log(ex.getMessage());
                }

                // The failure event always comes before the consent request. askConsentIfFailed is
                // passed along so the handler can expect friendsaccesspermissiongranted.
                ba.raiseEvent(this, SignInManager._eventName + "_currentplayerleaderboardscoreloadfailed", askConsentIfFailed, statusCode);

                // The exception type is tested on its own here, whichever branch above set the
                // status code.
                if (ex instanceof FriendsResolutionRequiredException && askConsentIfFailed) {
                    askForFriendlistAccess(ba, ex);
                }
            }
        });
    }

    /**
     * Load the leaderboard metadata for all leaderboards.
     * 
     * @param ForceReload Set to true to clear locally cached data and load the latest data
     */
    public void LoadLeaderboardMetadata(final BA ba, boolean ForceReload) {
        _lbc.loadLeaderboardMetadata(ForceReload).addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardBuffer>>() {
            @Override
            public void onSuccess(AnnotatedData<LeaderboardBuffer> annotatedData) {

                // Each successful load replaces the shared metadata buffer that
                // GetLeaderboardFromBuffer and GetLeaderboardsBuffer read from.
                _leaderboardbuffer = new AbstractDataBufferWrapper(annotatedData.get());
                // The event passes the number of entries to use as the index range for
                // GetLeaderboardFromBuffer, together with status 0.
                ba.raiseEvent(this, SignInManager._eventName + "_allleaderboardmetadataloaded",
                        _leaderboardbuffer.GetCount(), 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {

                int statusCode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {

                    statusCode = ((ApiException) ex).getStatusCode();
                } else {
                    BA.Log(ex.getMessage());
                }

                // On failure the count is 0. A successful load that finds no leaderboards also
                // gives 0, so handlers must check the status code, not the count.
                ba.raiseEvent(this, SignInManager._eventName + "_allleaderboardmetadataloaded", 0, statusCode);
            }
        });
    }

    /**
     * Load the leaderboard metadata for a specific leaderboard.
     * 
     * @param LeaderboardId Leaderboard ID to load metadata for
     * @param ForceReload Set to true to clear locally cached data and load the latest data
     */
    public void LoadLeaderboardMetadata2(final BA ba, String LeaderboardId, boolean ForceReload) {
        _lbc.loadLeaderboardMetadata(LeaderboardId, ForceReload).addOnSuccessListener(new OnSuccessListener<AnnotatedData<Leaderboard>>() {
            @Override
            public void onSuccess(AnnotatedData<Leaderboard> annotatedData) {

                // On success the wrapper is sent with status 0, and on failure null is sent with
                // the status code, so both outcomes share one event name.
                ba.raiseEvent(this, SignInManager._eventName + "_leaderboardmetadataloaded",
                        new LeaderboardWrapper(annotatedData.get()), 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {

                int statusCode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {

                    statusCode = ((ApiException) ex).getStatusCode();
                } else {
                    BA.Log(ex.getMessage());
                }

                ba.raiseEvent(this, SignInManager._eventName + "_leaderboardmetadataloaded", null, statusCode);
            }
        });
    }

    /**
     * Load the additional leaderboard scores when paging through results.
     * 
     * @param IsTopScoreBuffer  Set to true if you requested for top scores, and false if you
     * requested for player-centered scores
     * @param Buffer Buffer of scores to page through
     * @param pageSize Page size for the request
     * @param Direction Load direction (next or previous)
     * @param askConsentIfFailed true to ask the player for friend list access
     * when the request fails with a FriendsResolutionRequiredException. On failure
     * the topscoresloadfailed or playercenteredscoresloadfailed event is raised; the
     * player's answer is raised in the friendsaccesspermissiongranted event.
     */
    public void LoadMoreScores(final BA ba, boolean IsTopScoreBuffer, AbstractDataBufferWrapper Buffer, int pageSize, int Direction, boolean askConsentIfFailed) {
        // Buffer must wrap a LeaderboardScoreBuffer, such as one returned by GetTopScoresBuffer or
        // GetPlayerCenteredScoresBuffer. A metadata buffer fails this cast with a
        // ClassCastException. Direction must be PAGE_DIRECTION_NEXT or PAGE_DIRECTION_PREV.
        _lbc.loadMoreScores((LeaderboardScoreBuffer) Buffer.GetObject(), pageSize, Direction)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> annotatedData) {

                        // IsTopScoreBuffer alone decides which shared buffer the new page replaces
                        // and which event is raised. If the flag does not match the buffer that
                        // was passed, the page is stored in the other buffer.
                        if (IsTopScoreBuffer) {
                            _topscorebuffer = new AbstractDataBufferWrapper(annotatedData.get().getScores());
                            // The loaded events carry only the count and no status code. Failures
                            // are reported through the separate loadfailed events.
                            ba.raiseEvent(this, SignInManager._eventName + "_topscoresloaded", _topscorebuffer.GetCount());
                        } else {
                            _scorebuffer = new AbstractDataBufferWrapper(annotatedData.get().getScores());
                            ba.raiseEvent(this, SignInManager._eventName + "_playercenteredscoresloaded", _scorebuffer.GetCount());
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {

                int statusCode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {

                    statusCode = ((ApiException) ex).getStatusCode();
                } else if (ex instanceof FriendsResolutionRequiredException) {
                    statusCode = ((FriendsResolutionRequiredException) ex).getStatusCode();
                } else {

                    BA.Log(ex.getMessage());
                }

                // The failure event is raised before any consent screen is opened. It carries
                // askConsentIfFailed, so the handler knows whether a
                // friendsaccesspermissiongranted event may follow.
                if (IsTopScoreBuffer)
                    ba.raiseEvent(this, SignInManager._eventName + "_topscoresloadfailed", askConsentIfFailed, statusCode);
                else
                    ba.raiseEvent(this, SignInManager._eventName + "_playercenteredscoresloadfailed", askConsentIfFailed, statusCode);

                // Consent is requested only when the caller asked for it and the failure actually
                // needs friend list access. All other failures end with the event above.
                if (ex instanceof FriendsResolutionRequiredException && askConsentIfFailed) {
                    askForFriendlistAccess(ba, ex);
                }
            }
        });
    }

    /**
     * Loads the page of scores centered around the current player.
     * The scores are stored in the player-centered scores buffer and their count
     * is raised in the playercenteredscoresloaded event.
     *
     * @param LeaderboardId The ID of the leaderboard.
     * @param TimeSpan      The leaderboard time span. Can be one of {@link #TIME_SPAN_DAILY},
     *                      {@link #TIME_SPAN_WEEKLY}, or {@link #TIME_SPAN_ALL_TIME}
     * @param Collection    The leaderboard collection. Can be one of
     *                      {@link #COLLECTION_PUBLIC} or {@link #COLLECTION_FRIENDS}
     * @param MaxResults    The number of results to return.
     * @param ForceReload   If true, this call will clear any locally cached data and attempt to
     *                      fetch the latest data from the server.
     * @param askConsentIfFailed true to ask the player for friend list access
     * when the request fails with a FriendsResolutionRequiredException. On failure
     * the playercenteredscoresloadfailed event is raised; the player's answer is
     * raised in the friendsaccesspermissiongranted event.
     */
    public void LoadPlayerCenteredScores(final BA ba, String LeaderboardId, int TimeSpan, int Collection, int MaxResults, boolean ForceReload, boolean askConsentIfFailed) {
        _lbc.loadPlayerCenteredScores(LeaderboardId, TimeSpan, Collection, MaxResults, ForceReload)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> annotatedData) {

                        // This replaces the shared player-centered buffer that
                        // GetPlayerCenteredScoreFromBuffer reads from.
                        _scorebuffer = new AbstractDataBufferWrapper(annotatedData.get().getScores());
                        ba.raiseEvent(this, SignInManager._eventName + "_playercenteredscoresloaded", _scorebuffer.GetCount());
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {

                int statusCode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {

                    statusCode = ((ApiException) ex).getStatusCode();
                } else if (ex instanceof FriendsResolutionRequiredException) {
                    statusCode = ((FriendsResolutionRequiredException) ex).getStatusCode();
                } else {

                    BA.Log(ex.getMessage());
                }

                ba.raiseEvent(this, SignInManager._eventName + "_playercenteredscoresloadfailed", askConsentIfFailed, statusCode);

                if (ex instanceof FriendsResolutionRequiredException && askConsentIfFailed) {
                    askForFriendlistAccess(ba, ex);
                }
            }
        });
    }

    /**
     * Loads the page of top scores for a specific leaderboard.
     * The scores are stored in the top scores buffer and their count is raised
     * in the topscoresloaded event.
     *
     * @param LeaderboardId The ID of the leaderboard.
     * @param TimeSpan      The leaderboard time span. Can be one of {@link #TIME_SPAN_DAILY},
     *                      {@link #TIME_SPAN_WEEKLY}, or {@link #TIME_SPAN_ALL_TIME}
     * @param Collection    The leaderboard collection. Can be one of
     *                      {@link #COLLECTION_PUBLIC} or {@link #COLLECTION_FRIENDS}
     * @param MaxResults    The number of results to return.
     * @param ForceReload   If true, this call will clear any locally cached data and attempt to
     *                      fetch the latest data from the server.
     * @param askConsentIfFailed true to ask the player for friend list access
     * when the request fails with a FriendsResolutionRequiredException. On failure
     * the topscoresloadfailed event is raised; the player's answer is raised in the
     * friendsaccesspermissiongranted event.
     */
    public void LoadTopScores(final BA ba, String LeaderboardId, int TimeSpan, int Collection, int MaxResults, boolean ForceReload, boolean askConsentIfFailed) {
        _lbc.loadTopScores(LeaderboardId, TimeSpan, Collection, MaxResults, ForceReload)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> annotatedData) {

                        // This replaces the shared top score buffer that GetTopScoreFromBuffer
                        // reads from.
                        _topscorebuffer = new AbstractDataBufferWrapper(annotatedData.get().getScores());
                        ba.raiseEvent(this, SignInManager._eventName + "_topscoresloaded", _topscorebuffer.GetCount());
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {

                int statusCode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {

                    statusCode = ((ApiException) ex).getStatusCode();
                } else if (ex instanceof FriendsResolutionRequiredException) {
                    statusCode = ((FriendsResolutionRequiredException) ex).getStatusCode();
                } else {

                    BA.Log(ex.getMessage());
                }

                ba.raiseEvent(this, SignInManager._eventName + "_topscoresloadfailed", askConsentIfFailed, statusCode);

                if (ex instanceof FriendsResolutionRequiredException && askConsentIfFailed) {
                    askForFriendlistAccess(ba, ex);
                }
            }
        });
    }

    /**
     * Submits a new score for the currently signed in player.
     *
     * @param LeaderboardId The leaderboard ID to submit the score to.
     * @param Score         The score or time (in milliseconds, if it's a time leaderboard, or
     *                      points, if it's a points leaderboard).
     */
    public void SubmitScore(String LeaderboardId, long Score) {
        // No task is observed here, so neither success nor failure of the submission is reported
        // to the app.
        _lbc.submitScore(LeaderboardId, Score);
    }

    /**
     * Submits a new score for the currently signed in player.
     *
     * @param LeaderboardId The leaderboard ID to submit the score to.
     * @param Score         The score or time (in milliseconds, if it's a time leaderboard, or
     *                      points, if it's a points leaderboard).
     * @param ScoreTag      The game-specific tag to associate with this score.
     */
    public void SubmitScore2(String LeaderboardId, long Score, String ScoreTag) {
        // Like SubmitScore, this raises no event, and any failure of the submission goes
        // unreported.
        _lbc.submitScore(LeaderboardId, Score, ScoreTag);
    }

    /**
     * Immediately submits a new score for the currently signed in player.
     * The result is raised in the scoresubmitted event.
     *
     * @param LeaderboardId The leaderboard ID to submit the score to.
     * @param Score         The score or time (in milliseconds, if it's a time leaderboard, or
     *                      points, if it's a points leaderboard).
     */
    public void SubmitScoreImmediate(final BA ba, String LeaderboardId, long Score) {
        _lbc.submitScoreImmediate(LeaderboardId, Score).addOnSuccessListener(new OnSuccessListener<ScoreSubmissionData>() {
            @Override
            public void onSuccess(ScoreSubmissionData scoreSubmissionData) {

                // Both immediate submit methods raise scoresubmitted, so a handler cannot tell
                // from the event which call produced it.
                ba.raiseEvent(this, SignInManager._eventName + "_scoresubmitted", new ScoreSubmissionDataWrapper(scoreSubmissionData), 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {

                int statusCode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {

                    statusCode = ((ApiException) ex).getStatusCode();
                } else {

                    BA.Log(ex.getMessage());
                }

                // On failure the submission data is null and the status code is nonzero.
                ba.raiseEvent(this, SignInManager._eventName + "_scoresubmitted", null, statusCode);
            }
        });
    }

    /**
     * Immediately submits a new score for the currently signed in player.
     * The result is raised in the scoresubmitted event.
     *
     * @param LeaderboardId The leaderboard ID to submit the score to.
     * @param Score         The score or time (in milliseconds, if it's a time leaderboard, or
     *                      points, if it's a points leaderboard).
     * @param ScoreTag      The game-specific tag to associate with this score.
     */
    public void SubmitScoreImmediate2(final BA ba, String LeaderboardId, long Score, String ScoreTag) {
        _lbc.submitScoreImmediate(LeaderboardId, Score, ScoreTag).addOnSuccessListener(new OnSuccessListener<ScoreSubmissionData>() {
            @Override
            public void onSuccess(ScoreSubmissionData scoreSubmissionData) {

                ba.raiseEvent(this, SignInManager._eventName + "_scoresubmitted", new ScoreSubmissionDataWrapper(scoreSubmissionData), 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {

                int statusCode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {

                    statusCode = ((ApiException) ex).getStatusCode();
                } else {

                    BA.Log(ex.getMessage());
                }

                ba.raiseEvent(this, SignInManager._eventName + "_scoresubmitted", null, statusCode);
            }
        });
    }

    /**
     * This reports whether this instance holds a client.
     */
    public boolean IsInitialized() {

        return (_lbc != null);
    }

    private void askForFriendlistAccess(final BA ba, Exception ex) {
        // Each call replaces the listener held in this field, so only the most recent consent
        // request is kept here.
        iOnActivityResult = new IOnActivityResult() {
            @Override
            public void ResultArrived(int result, Intent data) {

                // Any result other than RESULT_OK, including the player backing out, is reported
                // as false.
                if (result == Activity.RESULT_OK) {
                    // The event carries a single boolean telling whether the player granted friend
                    // list access.
                    ba.raiseEventFromDifferentThread(this, null, 0,
                            SignInManager._eventName + "_friendsaccesspermissiongranted",
                            false, new Object[]{true});
                } else {
                    ba.raiseEventFromDifferentThread(this, null, 0,
                            SignInManager._eventName + "_friendsaccesspermissiongranted",
                            false, new Object[]{false});
                }
            }
        };
        // Registration and the counter read must use the same BA, so both go through ba2. ba2 is
        // the process BA when there is one, and otherwise the BA that was passed in.
        BA ba2 = ba.processBA == null ? ba : ba.processBA;
        try {
            // The null Intent launches nothing; this call only registers iOnActivityResult with
            // the BA result handling and advances its request counter. A NullPointerException from
            // the null Intent is caught so that the code can go on to read the counter and start
            // the real resolution below.
            ba2.startActivityForResult(iOnActivityResult, null);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        // Read the request code that startActivityForResult registered the listener under
        final BA.SharedProcessBA sharedProcessBA = ba2.sharedProcessBA;
        int onActivityResultCode;
        try {
            // onActivityResultCode is read by reflection because it is not exposed. If the field
            // is renamed or cannot be read, the RuntimeException is thrown inside the failure
            // listener, and no consent screen is shown.
            Field f = BA.SharedProcessBA.class.getDeclaredField("onActivityResultCode");
            f.setAccessible(true);
            onActivityResultCode = f.getInt(sharedProcessBA);
        } catch (final Exception ex2) {
            throw new RuntimeException(ex2);
        }

        // The field still holds the value after the code that was just used, so subtracting one
        // gives the code the listener was registered under. For example, if the field reads 5, the
        // resolution is started with request code 4. Only the local copy is decremented, and the
        // field itself is left unchanged.
        int requestCode = --onActivityResultCode;

        // This cast holds only because every caller checks that ex is a
        // FriendsResolutionRequiredException before calling this method.
        PendingIntent pendingIntent = ((FriendsResolutionRequiredException) ex).getResolution();

        try {
            // The resolution is started from ba.activity with the recovered request code, so its
            // result is delivered to the listener registered above. If the two codes do not match,
            // friendsaccesspermissiongranted is never raised.
            ba.activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException sie) {
            sie.printStackTrace();
        }
    }
}
