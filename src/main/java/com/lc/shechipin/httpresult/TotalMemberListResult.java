/*
 * Maps a response whose data is a bare list of DialogStoreUserEntity items.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.DialogStoreUserEntity;

import java.util.List;

public class TotalMemberListResult extends BaseDataResult {

    public List<DialogStoreUserEntity> data;
}
