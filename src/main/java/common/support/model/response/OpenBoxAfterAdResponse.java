/*
 * Adds to BaseResponse the coins gained from opening a box and the exchanges made so far.
 */
package common.support.model.response;

import common.support.model.BaseResponse;

public class OpenBoxAfterAdResponse extends BaseResponse {
  public Data data;

  public static class Data {
      public int coin ; //开宝箱获得多少火气
      public int exchangeNum ; //已兑换几次
  }
}
