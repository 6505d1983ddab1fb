package com.kakao.topsales.vo.sellcontrol;

import java.io.Serializable;

/**
 * Description: 车位信息
 */

public class ParkingItemInfo extends RoomItemInfo implements Serializable {
}
