/*
 * Categories MBToiTrangResolver returns; it returns null when a hand matches none.
 */
package game.client.maubinh.card;

public enum MBToiTrangType {
	RONG_CUON, SANH_RONG, DONG_HOA, NHAT_DIEM_HONG, NHAT_DIEM_DEN, DOI_5_XAM_1, LUC_PHE_BON, THUNG_3, SANH_3;
}
