// Stand-in for the BJY player SDK's download TaskStatus (vendor SDK, not served).
package com.baijiayun.download.constant;

public enum TaskStatus { New, Idle, Loading, Downloading, Pause, Stop, Finish, Error, Cancel, Destroy }
