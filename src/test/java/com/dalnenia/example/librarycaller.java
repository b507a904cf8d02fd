/*
 * Every event sub logs its arguments and, where the chain goes on, makes the next library call, so
 * the callbacks alone fix the order. The host signs in, writes and commits a snapshot, reopens and
 * reads it, increments an event, loads events and player stats, reads network info and begins
 * advertising. The guest starts discovery at once and reacts only to Nearby events. Its request,
 * the host's acceptance and its payload lead the host to stop all endpoints and start the remote
 * config chain of defaults, fetch and key listing. _role picks the branch and labels each log
 * line, while _saved and _sent mark steps already taken.
 */
package com.dalnenia.example;


import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A B4A class module that uses the com.dalnenia libraries once each and logs what every event reports. The
 * "Host" instance signs in, writes and reads back a saved game, increments an event, reads the player stats and
 * the network info, advertises with Nearby, and at last fetches remote config. The "Guest" instance (made by
 * another module, so another endpoint) discovers the host, connects and sends it a payload.
 */
public class librarycaller extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances; the first BA fills it by reflection and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalnenia.example.librarycaller");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.dalnenia.example.librarycaller.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Only the exact text "Guest" takes the guest branches; any other role acts as the host.
 */
public String _role = "";
public com.dalnenia.gpgservicenew.SignInManager _gpgs = null;
public com.dalnenia.gpgservicenew.GamesWrapper _games = null;
public com.dalnenia.gpgservicenew.SnapshotsClientWrapper _snapshots = null;
public com.dalnenia.gpgservicenew.EventsClientWrapper _events = null;
public com.dalnenia.gpgservicenew.PlayerStatsClientWrapper _stats = null;
public com.dalnenia.gpgservicenew.NetworkInfoWrapper _netinfo = null;
public com.dalnenia.gpgservicenew.NearbyConnectionsWrapper _nearby = null;
public com.dalnenia.fbremoteconfig.FBRemoteConfig _config = null;
/**
 * False on the first snapshot open, so that open writes; set when the commit completes, so the
 * next open reads back.
 */
public boolean _saved = false;
/**
 * Keeps the guest from sending a second payload if a connection is reported established again.
 */
public boolean _sent = false;
/**
 * Both opens use this name, so the read-back opens the save just written.
 */
public static final String _savename = "example-save";
public static final String _eventid = "YOUR_GAMES_WON_EVENT_ID";
public String  _class_globals() throws Exception{
_role = "";
_gpgs = new com.dalnenia.gpgservicenew.SignInManager();
_games = new com.dalnenia.gpgservicenew.GamesWrapper();
_snapshots = new com.dalnenia.gpgservicenew.SnapshotsClientWrapper();
_events = new com.dalnenia.gpgservicenew.EventsClientWrapper();
_stats = new com.dalnenia.gpgservicenew.PlayerStatsClientWrapper();
_netinfo = new com.dalnenia.gpgservicenew.NetworkInfoWrapper();
_nearby = new com.dalnenia.gpgservicenew.NearbyConnectionsWrapper();
_config = new com.dalnenia.fbremoteconfig.FBRemoteConfig();
_saved = false;
_sent = false;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _myrole) throws Exception{
innerInitialize(_ba);
// Assigned after innerInitialize because the class globals reset _role to an empty string.
_role = _myrole;
return "";
}
public String  _log(String _text) throws Exception{
// The role prefix keeps the interleaved lines of the two instances apart.
anywheresoftware.b4a.keywords.Common.LogImpl("0","["+_role+"] "+_text,0);
return "";
}
public String  _start() throws Exception{
// The event prefix "Nearby" routes Nearby callbacks to the nearby_ subs for either role.
_nearby.Initialize(ba,"Nearby");
if ((_role).equals("Guest")) { 
_nearby.StartDiscovery(com.dalnenia.gpgservicenew.NearbyConnectionsWrapper.STRATEGY_P2P_STAR);
 }else {
// The "GPGS" prefix routes the sign-in, snapshot, event and stats callbacks to the gpgs_ subs.
_gpgs.Initialize(ba,"GPGS");
_gpgs.SilentSignIn("",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _gpgs_signinfailed(int _code,String _status) throws Exception{
_log("GPGS_SignInFailed code="+BA.NumberToString(_code)+" status="+_status+" HasResolution="+String.valueOf(_gpgs.HasResolution()));
// Without a resolution the host chain stops here, since no other call follows.
if (_gpgs.HasResolution()) { 
_gpgs.StartResolutionForResult();};
return "";
}
public String  _gpgs_resolutionresult(String _result) throws Exception{
_log("GPGS_ResolutionResult "+_result);
return "";
}
public String  _gpgs_connected() throws Exception{
_log("GPGS_Connected as "+_gpgs.GetLastSignedInAccount().GetEmail());
// The clients are taken only after sign-in succeeds; this first open passes True, while the
// read-back open in the commit handler passes False.
_snapshots = _games.GetSnapshotsClient(ba);
_events = _games.GetEventsClient(ba);
_stats = _games.GetPlayerStatsClient(ba);
_snapshots.OpenWithName(ba,_savename,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _gpgs_snapshotopened(com.dalnenia.gpgservicenew.SnapshotWrapper _snapshot) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _nocover = null;
if (_saved==anywheresoftware.b4a.keywords.Common.False) { 
_log("GPGS_SnapshotOpened "+_snapshot.GetMetadata().GetUniqueName()+", writing");
_snapshot.GetSnapshotContents().WriteBytes("level=3;time=42".getBytes("UTF8"));
_nocover = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The cover passed is a new, uninitialized bitmap.
_snapshots.CommitAndClose(ba,_snapshot,new com.dalnenia.gpgservicenew.SnapshotMetadataChangeWrapper().Builder(_nocover,"Example save",(long) (42000),(long) (3)));
 }else {
_log("GPGS_SnapshotOpened read back: "+new String(_snapshot.GetSnapshotContents().ReadFully(),"UTF8"));
// The read-back snapshot was not changed, so it is discarded rather than committed.
_snapshots.DiscardAndClose(ba,_snapshot);
// The increment comes before Load, so the loaded events already count it, as LibrariesTest shows
// with an increment of 2.
_events.Increment(_eventid,(int) (1));
_events.Load(ba,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _gpgs_snapshotcommittedandclosed(com.dalnenia.gpgservicenew.SnapshotMetadataWrapper _metadata,int _statuscode) throws Exception{
_log("GPGS_SnapshotCommittedAndClosed status="+BA.NumberToString(_statuscode)+" description="+_metadata.GetDescription()+" progress="+BA.NumberToString(_metadata.GetProgressValue()));
// Set before the reopen, so the opened event that follows takes the read branch.
_saved = anywheresoftware.b4a.keywords.Common.True;
_snapshots.OpenWithName(ba,_savename,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _gpgs_snapshotdiscardedandclosed(int _statuscode) throws Exception{
_log("GPGS_SnapshotDiscardedAndClosed status="+BA.NumberToString(_statuscode));
return "";
}
public String  _gpgs_eventsloaded(int _count,int _statuscode) throws Exception{
int _i = 0;
com.dalnenia.gpgservicenew.EventWrapper _ev = null;
_log("GPGS_EventsLoaded count="+BA.NumberToString(_count)+" status="+BA.NumberToString(_statuscode));
{
final int step3 = 1;
// With count 0 the limit is -1 and the loop body never runs; with count 3 it visits indices 0, 1
// and 2.
final int limit3 = (int) (_count-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_ev = _events.GetEventFromBuffer(_i);
_log("  event "+_ev.GetName()+" = "+BA.NumberToString(_ev.GetValue()));
 }
};
// Player stats load only after the events are logged, keeping the chain serial.
_stats.LoadPlayerStats(ba,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _gpgs_playerstatsloaded(com.dalnenia.gpgservicenew.PlayerStatsWrapper _ps,int _statuscode) throws Exception{
_log("GPGS_PlayerStatsLoaded status="+BA.NumberToString(_statuscode)+" sessions="+BA.NumberToString(_ps.GetNumberOfSessions())+" days since last played="+BA.NumberToString(_ps.GetDaysSinceLastPlayed()));
_netinfo.Initialize();
_log("NetworkInfo active="+BA.NumberToString(_netinfo.GetActiveNetwork())+" connected="+String.valueOf(_netinfo.IsConnected())+" roaming on mobile="+String.valueOf(_netinfo.IsRoaming(com.dalnenia.gpgservicenew.NetworkInfoWrapper.NETWORK_MOBILE))+" all="+_netinfo.GetAllNetworkInfo().getObject());
// Advertising starts only at the end of the host chain, so the guest, discovering since _start,
// can find the host only then.
_nearby.StartAdvertising(com.dalnenia.gpgservicenew.NearbyConnectionsWrapper.STRATEGY_P2P_STAR,"Host");
return "";
}
public String  _nearby_startadvertising(boolean _success) throws Exception{
_log("Nearby_StartAdvertising "+String.valueOf(_success));
return "";
}
public String  _nearby_startdiscovery(boolean _success) throws Exception{
_log("Nearby_StartDiscovery "+String.valueOf(_success));
return "";
}
public String  _nearby_endpointfound(String _endpointid,String _name,String _serviceid) throws Exception{
_log("Nearby_EndpointFound "+_endpointid+" "+_name+" service="+_serviceid);
// The guest names itself "Guest" in the request, which the host sees as the requester's name.
_nearby.SendConnectionRequest(_endpointid,"Guest");
return "";
}
public String  _nearby_connectionrequested(boolean _success,String _endpointid) throws Exception{
_log("Nearby_ConnectionRequested "+String.valueOf(_success)+" "+_endpointid);
return "";
}
public String  _nearby_connectionrequestreceived(String _endpointid,String _name) throws Exception{
_log("Nearby_ConnectionRequestReceived from "+_name+" ("+_endpointid+"), accepting");
// This sub runs on both sides and each side accepts; the connection is established only when both
// have, as LibrariesTest checks.
_nearby.AcceptConnectionRequest(_endpointid);
return "";
}
public String  _nearby_connectionestablished(boolean _success,String _endpointid) throws Exception{
_log("Nearby_ConnectionEstablished "+String.valueOf(_success)+" "+_endpointid);
// Only the guest sends, once, and only after a successful connection.
if ((_role).equals("Guest") && _success && _sent==anywheresoftware.b4a.keywords.Common.False) { 
_sent = anywheresoftware.b4a.keywords.Common.True;
_nearby.SendPayload(_endpointid,"hello from the guest".getBytes("UTF8"));
 };
return "";
}
public String  _nearby_payloadsend(boolean _success,String _endpointid,byte[] _data,long _payloadid) throws Exception{
_log("Nearby_PayloadSend "+String.valueOf(_success)+" to "+_endpointid+" id="+BA.NumberToString(_payloadid));
return "";
}
public String  _nearby_payloadreceived(String _endpointid,byte[] _data,long _payloadid) throws Exception{
_log("Nearby_PayloadReceived from "+_endpointid+": "+new String(_data,"UTF8"));
// The host drops the link after its first payload and moves on to remote config.
_nearby.StopAllEndpoints();
_config.Initialize(ba,"Config",(long) (0),(long) (60));
return "";
}
public String  _config_initialized() throws Exception{
anywheresoftware.b4a.objects.collections.Map _defaults = null;
_log("Config_Initialized");
_defaults = new anywheresoftware.b4a.objects.collections.Map();
_defaults.Initialize();
// Both defaults share the MS_ prefix, so the final listing by GetKeysByPrefix shows them.
_defaults.Put((Object)("MS_DefaultTheme_Android"),(Object)("Light"));
_defaults.Put((Object)("MS_Example_Android"),(Object)("from the defaults"));
_config.SetDefaults(_defaults);
return "";
}
public String  _config_defaultsadded() throws Exception{
_log("Config_DefaultsAdded");
// Fetching waits until the defaults have been added.
_config.FetchAndActivate();
return "";
}
public String  _config_fetchedandactivated(boolean _updated) throws Exception{
anywheresoftware.b4a.objects.collections.List _keys = null;
int _i = 0;
_log("Config_FetchedAndActivated updated="+String.valueOf(_updated)+" last fetch status="+BA.NumberToString(_config.getInfo().getLastFetchStatus()));
_keys = _config.GetKeysByPrefix("MS_");
{
final int step3 = 1;
final int limit3 = (int) (_keys.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
// Each key is logged with its string value and the source number of its value.
_log("  "+BA.ObjectToString(_keys.Get(_i))+" = "+_config.GetString(BA.ObjectToString(_keys.Get(_i)))+" (source "+BA.NumberToString(_config.GetValue(BA.ObjectToString(_keys.Get(_i))).getSource())+")");
 }
};
_log("done");
return "";
}
public String  _config_error(String _message) throws Exception{
// An error only logs, so the config chain stops there.
_log("Config_Error "+_message);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No sub is dispatched directly; every name gets SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
