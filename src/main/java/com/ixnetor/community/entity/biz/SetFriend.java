/*
 * Groups a list of Friend under a setId and a setName.
 */
package com.ixnetor.community.entity.biz;

import java.util.List;

public class SetFriend {
    public String setId;
    public String setName;
    public List<Friend> friends;
}
