/*
 * A sign-in answer handed between screens: the accounts that the user can choose from.
 */
package com.game.sdk.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultCode implements Serializable {
    public List<YxfUser> yxfUserList = new ArrayList<>();

    public static class YxfUser implements Serializable {
        public String username;
        public String password;
    }
}
