/*
 * Marks int row parameters with the row numbers first to fourth; the annotation is kept in source
 * only.
 */
package ime.keyboard.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SkbRowType {
  /** 第一行 */
  int ROW_FIRST = 1;

  /** 第二行 */
  int ROW_SECOND = 2;

  /** 第三行 */
  int ROW_THIRD = 3;

  /** 第四行 */
  int ROW_FOURTH = 4;
}
