/*
 * Hosts the three main screens in a ViewPager and keeps three radio buttons in step with it:
 * swiping to a page checks its button, and checking a button moves the pager. initView builds the
 * fragment list and the button list in the same order, so a page position can index straight into
 * the button list. One shared listener field handles every button change. The page callback
 * detaches that listener while it checks a button, so the two directions don't trigger each other.
 */
package com.prilania.vtbtranslate.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.prilania.commonlibrary.base.BaseActivity;
import com.prilania.vtbtranslate.R;
import com.prilania.vtbtranslate.ui.adapter.MainAdapter;
import com.prilania.vtbtranslate.ui.mime.main.fra.MineMainFragment;
import com.prilania.vtbtranslate.ui.mime.main.fra.OneMainFragment;
import com.prilania.vtbtranslate.ui.mime.main.fra.TwoMainFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
     @BindView(R.id.main_page)
     ViewPager pageView;
     @BindView(R.id.rb_one)
     RadioButton rb_one;
     @BindView(R.id.rb_two)
     RadioButton rb_two;
     @BindView(R.id.rb_mine)
     RadioButton rb_mine;

     /**
      * Index i holds the button for page i. It is filled in initView in the same order as
      * mFragmentList.
      */
     List<RadioButton> radiobuttons = new ArrayList<>();
     List<Fragment> mFragmentList = new ArrayList<>();
     private OneMainFragment oneFra;
     private TwoMainFragment twoFra;
     private MineMainFragment mineFra;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_main);
     }

     /**
      * Reads the bound view fields, so the views must be bound before this runs.
      */
     @Override
     public void initView() {
          oneFra = OneMainFragment.newInstance();
          twoFra = TwoMainFragment.newInstance();
          mineFra = MineMainFragment.newInstance();
          mFragmentList.add(oneFra);
          mFragmentList.add(twoFra);
          mFragmentList.add(mineFra);
          radiobuttons.add(rb_one);
          radiobuttons.add(rb_two);
          radiobuttons.add(rb_mine);
          MainAdapter mPageAdapter = new MainAdapter(getSupportFragmentManager(), mFragmentList);
          // With only three pages, a limit of 3 keeps every fragment alive while swiping, so none
          // is torn down and rebuilt.
          pageView.setOffscreenPageLimit(3);
          pageView.setAdapter(mPageAdapter);
          pageView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
               @Override
               public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

               }

               @Override
               public void onPageSelected(int position) {
                    // The position comes from the pager; for example, 1 picks rb_two.
                    RadioButton radi = radiobuttons.get(position);
                    // Detaching first stops setChecked from firing onCheckedChanged, which would
                    // call setCurrentItem again for the page already shown.
                    radi.setOnCheckedChangeListener(null);
                    radi.setChecked(true);
                    radi.setOnCheckedChangeListener(onCheckedChangeListener);
               }

               @Override
               public void onPageScrollStateChanged(int state) {

               }
          });
          rb_one.setOnCheckedChangeListener(onCheckedChangeListener);
          rb_two.setOnCheckedChangeListener(onCheckedChangeListener);
          rb_mine.setOnCheckedChangeListener(onCheckedChangeListener);
     }

     /**
      * Shared by all three buttons; it acts only when a button turns checked and ignores events
      * where a button turns unchecked. For example, checking rb_mine moves the pager to item 2.
      */
     private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if (isChecked) {
                    // The cases are not in page order, but each id maps to the index its fragment
                    // got in initView: one to 0, two to 1, mine to 2.
                    switch (buttonView.getId()) {
                         case R.id.rb_mine:
                              pageView.setCurrentItem(2);
                              break;
                         case R.id.rb_one:
                              pageView.setCurrentItem(0);
                              break;
                         case R.id.rb_two:
                              pageView.setCurrentItem(1);
                              break;
                    }
               }
          }
     };

     @Override
     public void bindEvent() {

     }

     @Override
     public void onClick(View v) {

     }
}
