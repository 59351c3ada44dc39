/*
 * ORMLite entity for tb_LBS_COUPON with only a generated id column, so inserted rows carry no data
 * of their own.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_LBS_COUPON")
public class LBS_COUPON {
	@DatabaseField(generatedId = true)
	private int id;

	public LBS_COUPON() {
	}
}
