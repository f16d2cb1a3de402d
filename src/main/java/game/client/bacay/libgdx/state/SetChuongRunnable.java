/*
 * Deferred step that applies a chuong selection: the event is captured at construction, and its
 * position is passed to setChuong only when run.
 */
package game.client.bacay.libgdx.state;

import game.client.bacay.event.game.BacayChuongSelectEvent;

class SetChuongRunnable implements Runnable {

    final BacayGameState owner;
    final BacayChuongSelectEvent event;

    SetChuongRunnable(BacayGameState bacayGameState, BacayChuongSelectEvent event) {
        this.owner = bacayGameState;
        this.event = event;
    }


    @Override
    public void run() {
        owner.setChuong(event.getChuongPosition());
    }
}
