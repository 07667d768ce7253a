/*
 * Groups the abstract model, view and presenter types for the broadcasting side of a live room.
 * Each extends the shared live base implementation and adds the anchor-only steps startStreaming
 * and viewCountdown.
 */
package com.ixnetor.community.ui.biz.live.contract;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.ui.biz.live.fragment.BaseLiveFragment;
import com.ixnetor.community.ui.biz.live.model.BaseLiveModelImpl;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;

public interface AnchorContract{
    
    abstract class AnchorModel extends BaseLiveModelImpl{

        public AnchorModel(int mLiveType, int roomId) {
            super(mLiveType, roomId, null);
        }
    }
    
    abstract class AnchorView<T extends AnchorPresent> extends BaseLiveViewImpl<T>{
        
        public AnchorView (BaseView baseView, BaseLiveFragment viewerFragment) {
            super(baseView,viewerFragment);
        }

       public abstract void viewCountdown();


    }
    
    /**
     * Typed on the anchor model and view, so implementations reach the anchor-only methods without
     * casts.
     */
    abstract class AnchorPresent<T extends AnchorModel, K extends AnchorView> extends BaseLivePresentImpl<T,K>{
       

       public abstract void startStreaming();
    }
    
    
}
