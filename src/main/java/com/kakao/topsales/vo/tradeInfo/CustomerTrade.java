/*
 * Pairs a Kid with a RoomNo, both kept as Strings and exposed through plain accessors with no
 * checks.
 */
package com.kakao.topsales.vo.tradeInfo;

public class CustomerTrade {
    private String Kid;
    private String RoomNo;

    public String getKid() {
        return Kid;
    }

    public String getRoomNo(){
        return RoomNo;
    }

    public void setKid(String kid) {
        Kid = kid;
    }

    public void setRoomNo(String roomNo) {
        RoomNo = roomNo;
    }
}
