/*
 * Binds a detail layout of three images, five text views and three section views under a
 * ConstraintLayout root. bind looks up all eleven in order and passes them to the constructor,
 * which keeps seven of them under new names: the images become the three check fields, and four of
 * the texts become the option and close fields. The first missing id ends the lookups and is named
 * in a NullPointerException.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.checklist.ViewIds;

public final class ChecklistDetailBinding {
    public final ImageView todoCheck;
    public final ImageView doneCheck;
    public final ImageView allCheck;
    public final TextView todoOption;
    public final TextView doneOption;
    public final TextView allOption;
    public final TextView closeButton;

    public ChecklistDetailBinding(ConstraintLayout rootView, ImageView firstImage, ImageView secondImage,
                            ImageView thirdImage, TextView titleText, TextView subtitleText,
                            TextView statusText, TextView countText, TextView extraText,
                            View sectionOne, View sectionTwo, View sectionThree) {
        this.todoCheck=firstImage;
        this.doneCheck=secondImage;
        this.allCheck=thirdImage;
        this.todoOption=titleText;
        this.doneOption=subtitleText;
        this.allOption=statusText;
        // countText, sectionOne, sectionTwo and sectionThree are not kept, yet bind still requires
        // each of them to be present.
        this.closeButton=extraText;
    }

    /**
     * Each step sets id before calling findViewById, so id names the failing view when a null ends
     * the chain. For example, with the three images found and titleText missing, the message names
     * ViewIds.titleText.
     */
    public static ChecklistDetailBinding bind(View rootView) {
        int id=ViewIds.firstImage;
        ImageView firstImage=(ImageView)rootView.findViewById(id);
        if(firstImage!=null){
            id=ViewIds.secondImage;
            ImageView secondImage=(ImageView)rootView.findViewById(id);
            if(secondImage!=null){
                id=ViewIds.thirdImage;
                ImageView thirdImage=(ImageView)rootView.findViewById(id);
                if(thirdImage!=null){
                    id=ViewIds.titleText;
                    TextView titleText=(TextView)rootView.findViewById(id);
                    if(titleText!=null){
                        id=ViewIds.subtitleText;
                        TextView subtitleText=(TextView)rootView.findViewById(id);
                        if(subtitleText!=null){
                            id=ViewIds.statusText;
                            TextView statusText=(TextView)rootView.findViewById(id);
                            if(statusText!=null){
                                id=ViewIds.countText;
                                TextView countText=(TextView)rootView.findViewById(id);
                                if(countText!=null){
                                    id=ViewIds.extraText;
                                    TextView extraText=(TextView)rootView.findViewById(id);
                                    if(extraText!=null){
                                        // The sections are fetched as plain View, so a view of any
                                        // type with these ids passes; only the images and texts
                                        // are cast and can throw ClassCastException.
                                        id=ViewIds.sectionOne;
                                        View sectionOne=rootView.findViewById(id);
                                        if(sectionOne!=null){
                                            id=ViewIds.sectionTwo;
                                            View sectionTwo=rootView.findViewById(id);
                                            if(sectionTwo!=null){
                                                id=ViewIds.sectionThree;
                                                View sectionThree=rootView.findViewById(id);
                                                if(sectionThree!=null){
                                                    // The root cast happens last, after all eleven
                                                    // lookups have succeeded.
                                                    return new ChecklistDetailBinding((ConstraintLayout)rootView,
                                                    firstImage,secondImage,thirdImage,titleText,
                                                    subtitleText,statusText,countText,extraText,
                                                    sectionOne,sectionTwo,sectionThree);
                                                    
                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
