package game.client.maubinh.hand;

// vị trí người chơi trên màn hình box, người chơi ở box nào tính từ vị trí người trong màn hình 
public enum MauBinhHandPosition {
    MAIN, // box chính, chỗ này là người chơi hiện tại
    TOP, // box người (người không phải người chơi hiện tại) ở trên mình
    BOTTOM, // box người nằm dưới mình
    LEFT, // box người nằm bên trái mình
    RIGHT // box người nằm bên phải mình
}
