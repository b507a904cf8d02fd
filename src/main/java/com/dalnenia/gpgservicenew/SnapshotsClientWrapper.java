/*
 * Bridges a Play Games SnapshotsClient to B4A code. Every async method starts a client task and
 * reports only through ba.raiseEvent, so results arrive in event subs rather than as return
 * values. Load fills a static metadata buffer shared by all instances, and GetSnapshotFromBuffer
 * reads it by index to get the metadata that Open takes. The Open variants and both
 * ResolveConflict methods each end in one of three events: an opened snapshot, a conflict carrying
 * a snapshot and conflict id for ResolveConflict, or unavailable content. An opened snapshot is
 * then finished with CommitAndClose or DiscardAndClose.
 */
package com.dalnenia.gpgservicenew;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Wraps a SnapshotsClient. Each async call reports back by raising an event named
 * SignInManager._eventName plus a fixed suffix. The last argument is 0 on success and a status
 * code on failure.
 */
@BA.ShortName("GPGSSnapshotsClient")
public class SnapshotsClientWrapper {

    /**
     * Each instance holds its own client; the no-arg constructor leaves it null, so IsInitialized
     * is false for that instance.
     */
    private SnapshotsClient _ssc = null;
    /**
     * Static, so one Load result is seen by every instance and is replaced only by the next
     * successful Load. It stays null until the first successful Load.
     */
    private static AbstractDataBufferWrapper _buffer;

    /**
     * Intent extra keys for a select-snapshot result. Only the metadata key is read in this class,
     * by GetSnapshotMetadataFromIntentExtra.
     */
    public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA" ;
    public static final String EXTRA_SNAPSHOT_NEW = "com.google.android.gms.games.SNAPSHOT_NEW" ;
    /**
     * Values for the conflictPolicy argument of OpenWithConflictPolicy and
     * OpenWithNameAndConflictPolicy, which pass it to the client unchanged.
     */
    public static final int RESOLUTION_POLICY_LONGEST_PLAYTIME = 1 ;
    public static final int RESOLUTION_POLICY_HIGHEST_PROGRESS = 4 ;
    public static final int RESOLUTION_POLICY_LAST_KNOWN_GOOD = 2 ;
    public static final int RESOLUTION_POLICY_MANUAL = -1 ;
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3 ;
    /**
     * Passed as maxSnapshots to GetSelectSnapshotIntent so the list is not capped to a fixed
     * number of saved games.
     */
    public static final int DISPLAY_LIMIT_NONE = -1 ;

    /**
     * Any async method called on this instance throws NullPointerException at the _ssc
     * dereference, before any event is raised.
     */
    public SnapshotsClientWrapper() {
        _ssc = null;
    }

    /**
     * The client is stored as given and is not checked for null here.
     */
    public SnapshotsClientWrapper(SnapshotsClient ssc) {
        _ssc = ssc;
    }

    /**
     * Both wrappers are unwrapped with getMainObject. A wrapper holding null is passed through to
     * the client as null.
     */
    public void CommitAndClose(final BA ba,SnapshotWrapper snapshot,SnapshotMetadataChangeWrapper metadataChange) {
        _ssc.commitAndClose(snapshot.getMainObject(),metadataChange.getMainObject()).addOnSuccessListener(new OnSuccessListener<SnapshotMetadata>() {
            @Override
            public void onSuccess(SnapshotMetadata snapshotMetadata) {
                // Success raises the metadata of the committed snapshot, with status 0 as the last
                // argument.
                ba.raiseEvent(this,SignInManager._eventName + "_snapshotcommittedandclosed" ,new SnapshotMetadataWrapper(snapshotMetadata),0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The failure code starts as CommonStatusCodes.ERROR and is replaced by the status
                // code when the failure is an ApiException. Only non-API failures are logged.
                // Every status-coded method below repeats this pattern.
                int errorCode = CommonStatusCodes.ERROR;
                if (e instanceof ApiException) {
                    ApiException ae = (ApiException) e;
                    errorCode = ae.getStatusCode();
                }
                else {
                    BA.Log(e.getMessage());
                }
                // Failure raises null in place of the metadata, so a handler must check the code
                // before it reads the metadata.
                ba.raiseEvent(this,SignInManager._eventName + "_snapshotcommittedandclosed",null,errorCode);
            }
        });
    }

    public void Delete(final BA ba,final SnapshotMetadataWrapper metadata) {
        // Success raises the id the client returns for the deleted snapshot.
        _ssc.delete(metadata.getMainObject()).addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String snapshotId) {
                ba.raiseEvent(this,SignInManager._eventName + "_snapshotdeleted" ,snapshotId ,0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                int errorCode = CommonStatusCodes.ERROR;
                if (e instanceof ApiException) {
                    ApiException ae = (ApiException) e;
                    errorCode = ae.getStatusCode();
                }
                else {
                    BA.Log(e.getMessage());
                }
                // On failure the id comes from the metadata that was passed in, so the handler can
                // still tell which snapshot the code belongs to.
                ba.raiseEvent(this,SignInManager._eventName + "_snapshotdeleted",metadata.GetSnapshotId(),errorCode);
            }
        });
    }

    public void DiscardAndClose(final BA ba,SnapshotWrapper snapshot) {
        // Ends an open snapshot without writing its changes.
        _ssc.discardAndClose(snapshot.getMainObject()).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // This event carries only the status code and no snapshot argument, on both
                // success and failure.
                ba.raiseEvent(this,SignInManager._eventName + "_snapshotdiscardedandclosed" ,0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                int errorCode = CommonStatusCodes.ERROR;
                if (e instanceof ApiException) {
                    ApiException ae = (ApiException) e;
                    errorCode = ae.getStatusCode();
                }
                else {
                    BA.Log(e.getMessage());
                }
                ba.raiseEvent(this,SignInManager._eventName + "_snapshotdiscardedandclosed",errorCode);
            }
        });
    }

    public void GetMaxCoverImageSize(final BA ba) {
        // The client's Integer result is unboxed to an int before the event is raised.
        _ssc.getMaxCoverImageSize().addOnSuccessListener(new OnSuccessListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // Handler subs must use the event suffix exactly as spelled here, or they never
                // receive the event.
                ba.raiseEvent(this,SignInManager._eventName + "_snapshotmaxcoverimagesizereveived" ,integer.intValue() ,0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                int errorCode = CommonStatusCodes.ERROR;
                if (e instanceof ApiException) {
                    ApiException ae = (ApiException) e;
                    errorCode = ae.getStatusCode();
                }
                else {
                    BA.Log(e.getMessage());
                }
                // Failure raises 0 as the size, so a 0 with a nonzero code means no value was
                // obtained.
                ba.raiseEvent(this,SignInManager._eventName + "_snapshotmaxcoverimagesizereveived",0,errorCode);
            }
        });
    }

    public void GetMaxDataSize(final BA ba) {
        // Same event shape as GetMaxCoverImageSize, with its own suffix.
        _ssc.getMaxDataSize().addOnSuccessListener(new OnSuccessListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                ba.raiseEvent(this,SignInManager._eventName + "_snapshotmaxdatasizereveived" ,integer.intValue() ,0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                int errorCode = CommonStatusCodes.ERROR;
                if (e instanceof ApiException) {
                    ApiException ae = (ApiException) e;
                    errorCode = ae.getStatusCode();
                }
                else {
                    BA.Log(e.getMessage());
                }
                // As with the cover size, a failure raises a size of 0 together with the status
                // code.
                ba.raiseEvent(this,SignInManager._eventName + "_snapshotmaxdatasizereveived",0,errorCode);
            }
        });
    }

    public void GetSelectSnapshotIntent(final BA ba,String title,boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        // Every argument goes to the client unchanged. Use DISPLAY_LIMIT_NONE for maxSnapshots to
        // remove the cap.
        _ssc.getSelectSnapshotIntent(title,allowAddButton,allowDelete,maxSnapshots).addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                // The Android Intent is set into an IntentWrapper so the B4A handler receives a
                // wrapped object.
                IntentWrapper inw = new IntentWrapper();
                inw.setObject(intent);
                ba.raiseEvent(this,SignInManager._eventName + "_selectsnapshotintentreveived" ,inw ,0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                int errorCode = CommonStatusCodes.ERROR;
                if (e instanceof ApiException) {
                    ApiException ae = (ApiException) e;
                    errorCode = ae.getStatusCode();
                }
                else {
                    BA.Log(e.getMessage());
                }
                // Failure raises null in place of the IntentWrapper.
                ba.raiseEvent(this,SignInManager._eventName + "_selectsnapshotintentreveived",null,errorCode);
            }
        });
    }

    /**
     * Returns null until a Load has succeeded. A valid index runs from 0 to the count raised by
     * Load minus 1. The buffer holds the saved games' metadata, which Open takes.
     */
    public SnapshotMetadataWrapper GetSnapshotFromBuffer(int index) {
        if(_buffer != null) {
            // The index is not range-checked here. The raw entry is cast to SnapshotMetadata
            // before it is wrapped.
            return new SnapshotMetadataWrapper((SnapshotMetadata) _buffer.Get(index));
        }
        else {
            return null;
        }
    }

    public SnapshotMetadataWrapper GetSnapshotMetadataFromIntentExtra(IntentWrapper intentWrapper) {
        // Reads the parcelable extra stored under EXTRA_SNAPSHOT_METADATA. When the intent lacks
        // that extra, the returned wrapper holds null rather than being null itself.
        return new SnapshotMetadataWrapper((SnapshotMetadata) intentWrapper.getObject().getParcelableExtra(EXTRA_SNAPSHOT_METADATA));
    }

    /**
     * Returns the buffer shared by all instances from the last successful Load, or null before
     * one. Both branches yield _buffer.
     */
    public AbstractDataBufferWrapper GetSnapshotsBuffer() {
        if(_buffer != null) {
            return _buffer;
        }
        else {
            return null;
        }
    }

    /**
     * Checks only the client. The shared buffer is set or left alone independently of this check.
     */
    public boolean IsInitialized() {
        return _ssc != null;
    }

    /**
     * forceReload is passed directly to the client's load.
     */
    public void Load(final BA ba,boolean forceReload) {
        _ssc.load(forceReload).addOnSuccessListener(new OnSuccessListener<AnnotatedData<SnapshotMetadataBuffer>>() {
            @Override
            public void onSuccess(AnnotatedData<SnapshotMetadataBuffer> metadataBufferAnnotatedData) {
                // The static buffer is replaced for every instance before the event fires, so the
                // handler can index it at once. For example, a raised count of 3 allows
                // GetSnapshotFromBuffer(0) through GetSnapshotFromBuffer(2).
                _buffer = new AbstractDataBufferWrapper(metadataBufferAnnotatedData.get());
                ba.raiseEvent(this,SignInManager._eventName + "_snapshotmetadataloaded" ,_buffer.GetCount() ,0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                int errorCode = CommonStatusCodes.ERROR;
                if (e instanceof ApiException) {
                    ApiException ae = (ApiException) e;
                    errorCode = ae.getStatusCode();
                }
                else {
                    BA.Log(e.getMessage());
                }
                // Failure raises a count of 0 but leaves any earlier buffer in place, so
                // GetSnapshotFromBuffer can still return entries from a previous Load.
                ba.raiseEvent(this,SignInManager._eventName + "_snapshotmetadataloaded",0,errorCode);
            }
        });
    }

    public void Open(final BA ba,final SnapshotMetadataWrapper metadata) {
        _ssc.open(metadata.getMainObject()).addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
            @Override
            public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> snapshotDataOrConflict) {
                // A conflict raises the conflicting snapshot and its conflict id, which
                // ResolveConflict takes back. Unlike the status-coded events, neither this event
                // nor snapshotopened has a trailing status argument.
                if(snapshotDataOrConflict.isConflict()) {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotconflictoccurred",
                            new SnapshotWrapper(snapshotDataOrConflict.getConflict().getConflictingSnapshot()),snapshotDataOrConflict.getConflict().getConflictId());
                }
                else {
                    // No conflict: the opened snapshot is raised, and it must later go to
                    // CommitAndClose or DiscardAndClose.
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotopened",new SnapshotWrapper(snapshotDataOrConflict.getData()));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Unavailable content raises its own event. Every other failure is logged and
                // raises snapshotopened with a snapshot that is not initialized.
                if (e instanceof SnapshotsClient.SnapshotContentUnavailableApiException) {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotcontentunavailable");
                } else {
                    BA.Log(e.getMessage());
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotopened",new SnapshotWrapper());
                }
            }
        });
    }

    /**
     * Raises the same events as Open. conflictPolicy is one of the RESOLUTION_POLICY_ values and
     * is forwarded to the client's open.
     */
    public void OpenWithConflictPolicy(final BA ba,final SnapshotMetadataWrapper metadata,int conflictPolicy) {
        _ssc.open(metadata.getMainObject(),conflictPolicy).addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
            @Override
            public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> snapshotDataOrConflict) {
                if(snapshotDataOrConflict.isConflict()) {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotconflictoccurred",
                            new SnapshotWrapper(snapshotDataOrConflict.getConflict().getConflictingSnapshot()),snapshotDataOrConflict.getConflict().getConflictId());
                }
                else {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotopened",new SnapshotWrapper(snapshotDataOrConflict.getData()));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof SnapshotsClient.SnapshotContentUnavailableApiException) {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotcontentunavailable");
                } else {
                    BA.Log(e.getMessage());
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotopened",new SnapshotWrapper());
                }
            }
        });
    }

    /**
     * Opens by file name instead of by metadata. createIfNotFound is forwarded to the client, and
     * the events are the same as in Open.
     */
    public void OpenWithName(final BA ba,String fileName, boolean createIfNotFound) {
        _ssc.open(fileName,createIfNotFound).addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
            @Override
            public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> snapshotDataOrConflict) {
                if(snapshotDataOrConflict.isConflict()) {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotconflictoccurred",
                            new SnapshotWrapper(snapshotDataOrConflict.getConflict().getConflictingSnapshot()),snapshotDataOrConflict.getConflict().getConflictId());
                }
                else {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotopened",new SnapshotWrapper(snapshotDataOrConflict.getData()));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof SnapshotsClient.SnapshotContentUnavailableApiException) {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotcontentunavailable");
                } else {
                    BA.Log(e.getMessage());
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotopened",new SnapshotWrapper());
                }
            }
        });
    }

    /**
     * Combines the name lookup of OpenWithName with a RESOLUTION_POLICY_ value. The events are the
     * same as in Open.
     */
    public void OpenWithNameAndConflictPolicy(final BA ba,String fileName, boolean createIfNotFound,int conflictPolicy) {
        _ssc.open(fileName,createIfNotFound,conflictPolicy).addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
            @Override
            public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> snapshotDataOrConflict) {
                if(snapshotDataOrConflict.isConflict()) {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotconflictoccurred",
                            new SnapshotWrapper(snapshotDataOrConflict.getConflict().getConflictingSnapshot()),snapshotDataOrConflict.getConflict().getConflictId());
                }
                else {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotopened",new SnapshotWrapper(snapshotDataOrConflict.getData()));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof SnapshotsClient.SnapshotContentUnavailableApiException) {
                    ba.raiseEvent(this, SignInManager._eventName + "_snapshotcontentunavailable");
                } else {
                    BA.Log(e.getMessage());
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotopened",new SnapshotWrapper());
                }
            }
        });
    }

    /**
     * conflictId comes from a snapshotconflictoccurred event, and snapshot is the version to keep
     * for that conflict.
     */
    public void ResolveConflict(final BA ba,String conflictId,SnapshotWrapper snapshot) {
        _ssc.resolveConflict(conflictId,snapshot.getMainObject()).addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
            @Override
            public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> snapshotDataOrConflict) {
                // Resolving can produce another conflict, which raises snapshotconflictoccurred
                // again, so a handler may have to resolve more than once.
                if(snapshotDataOrConflict.isConflict()) {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotconflictoccurred",
                            new SnapshotWrapper(snapshotDataOrConflict.getConflict().getConflictingSnapshot()),snapshotDataOrConflict.getConflict().getConflictId());
                }
                else {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotopened",new SnapshotWrapper(snapshotDataOrConflict.getData()));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof SnapshotsClient.SnapshotContentUnavailableApiException) {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotcontentunavailable");
                } else {
                    BA.Log(e.getMessage());
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotopened",new SnapshotWrapper());
                }
            }
        });
    }

    /**
     * Resolves by giving snapshotId a metadata change and new contents instead of a whole
     * Snapshot. The events are the same as in ResolveConflict.
     */
    public void ResolveConflictWithData(final BA ba,String conflictId,String snapshotId,SnapshotMetadataChangeWrapper metadataChange,SnapshotContentsWrapper contents) {
        _ssc.resolveConflict(conflictId,snapshotId,metadataChange.getMainObject(),contents.getMainObject()).addOnSuccessListener(
                new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
            @Override
            public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> snapshotDataOrConflict) {
                if(snapshotDataOrConflict.isConflict()) {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotconflictoccurred",
                            new SnapshotWrapper(snapshotDataOrConflict.getConflict().getConflictingSnapshot()),snapshotDataOrConflict.getConflict().getConflictId());
                }
                else {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotopened",new SnapshotWrapper(snapshotDataOrConflict.getData()));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof SnapshotsClient.SnapshotContentUnavailableApiException) {
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotcontentunavailable");
                } else {
                    // Only failures other than unavailable content are logged, as in the Open
                    // variants.
                    BA.Log(e.getMessage());
                    ba.raiseEvent(this,SignInManager._eventName + "_snapshotopened",new SnapshotWrapper());
                }
            }
        });
    }
}
