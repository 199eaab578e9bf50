/*
 * Fixed integer keys naming the RxCenter subscription groups that interactors add their work to.
 */
package com.soldeza.lxqw.interactor;

public interface TaskIds {
    int videoTaskId = 0;
    int videoDetailTaskId = 1;
    int listTaskId = 2;
    int newsTaskId = 3;
    int newsDetailTaskId = 4;
    int videoCacheTaskId = 5;
    int heroTaskId = 6;
    int listDetailTaskId = 7;
    int commentTaskId = 9;
    int photoTaskId = 8;
}
