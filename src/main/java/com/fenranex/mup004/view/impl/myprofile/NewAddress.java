/*
 * Shows a form for adding or editing a delivery address, filled from intent extras when the type
 * extra is "修改" and otherwise starting blank. Province, city and district are picked from lists
 * built from the bundled province.json asset. The chosen indices are kept in selectedProvince,
 * selectedCity and selectedArea so each lower list can be built from the chosen entry above it. On
 * save, the fields are checked in order and passed to the presenter's addAddress. The presenter
 * replies through showError or showTip, which post message 1 or 2 to the handler; the handler then
 * shows a toast and closes the screen on success.
 */
package com.fenranex.mup004.view.impl.myprofile;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.myprofile.JsonBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.customview.ToggleButton.ToggleButton;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.presenter.myprofile.MyAddressPresenter;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.AppInfoUtils;
import com.shikongmaocaizhuang.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * 新建地址/编辑地址页面
 */

public class NewAddress extends BaseActivity implements View.OnClickListener,ProfileView {
    /**
     * Created at the end of initData and released by closeActivity through detachView, or set to
     * null in onDestroy.
     */
    MyAddressPresenter presenter;
    View titleLine;
    ImageView backIcon,provinceIcon,cityIcon,areaIcon;
    EditText nameEdit,phoneEdit,addressEdit;
    TextView titleText,provinceText,cityText,areaText,saveButton;
    Space spaceStatusBar;
    String userId;
    /**
     * addressType comes from the "type" extra and is compared with "修改" to choose edit or add
     * behaviour; addressId comes from the "id" extra and is passed unchanged to addAddress, so it
     * is null when the extra is absent.
     */
    String addressType,addressId;
    /**
     * Indices into jsonBeans and into its city and area lists, with -1 meaning nothing chosen;
     * picking a different province resets city and area to -1, and picking a different city resets
     * area.
     */
    int selectedProvince=-1,selectedCity=-1,selectedArea=-1;
    String apiUrl= MyApplication.getBaseUrl()+"/Comment/Api/Address";
    /**
     * provinceNames is filled once in initData; cityNames and areaNames are rebuilt each time the
     * city or district picker opens.
     */
    List<String> provinceNames,cityNames,areaNames;
    ArrayList<JsonBean> jsonBeans;
    /**
     * Sent to the server as "1" when the address is the default and "0" otherwise; the toggle and
     * the "Default" extra both write it.
     */
    String isDefault="0";
    ToggleButton defaultToggle;

    /**
     * The screen adapter call comes before super.onCreate and setContentView, so it runs before
     * the layout is inflated. defaultToggle is looked up before initData runs because initData may
     * switch it on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenAdapter.adapt(this, "width");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newaddress);
        defaultToggle= (ToggleButton) findViewById(R.id.setDefault);
        initView();
        initListener();
        initData();
        // Keeps isDefault in step with the toggle, so the value sent on save matches what the user
        // last chose.
        defaultToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if(on==true){
                    isDefault  ="1";
                }else{
                    isDefault="0";
                }
            }
        });

        final LinearLayout main= (LinearLayout) findViewById(R.id.main);
        // When the keyboard opens while the detail-address field has focus, the root layout
        // scrolls up by half the keyboard height; for example, a 600 px keyboard scrolls it by 300
        // px. When the keyboard closes, the scroll is reset to 0.
        ImmersionBar.with(this).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                if(isPopup==true){
                    if(addressEdit.hasFocus()){
                        main.scrollTo(0,keyboardHeight/2);
                    }
                }else{
                    main.scrollTo(0,0);
                }
            }
        });
    }

    //校验手机
    private  boolean isPhoneValid(String num){
        // Accepts exactly 11 digits that start with 1: "12345678901" matches, but "1234567890" (10
        // digits) and "22345678901" do not.
        String regex="^(1)\\d{10}$";
        Pattern p=Pattern.compile(regex);
        Matcher m=p.matcher(num);
        return m.matches();
    }


    /**
     * Handles all the screen's click targets. Each region field's text and its arrow icon open the
     * same picker, and the city and district cases first check that the levels above them have a
     * value other than their placeholder text.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //返回
            case R.id.backIv:{
                AppInfoUtils.hideSoftKeyboard(this);
                closeActivity();
            }break;
            //选择省份
            case R.id.shengEt:{
                showOptionsPicker(provinceText,"省",provinceNames);
            }break;
            //选择省份（打开picker）
            case R.id.shengIv:{
                showOptionsPicker(provinceText,"省",provinceNames);
            }break;
            //选择城市
            case R.id.shiEt:{
                if((!TextUtils.isEmpty(provinceText.getText()))&&(!provinceText.getText().equals("请选择省会"))){
                    //从列表中找出当前省份选项的位置
                    if(addressType.equals("修改")){
                        for (int k=0;k<provinceNames.size();k++){
                            if(provinceNames.get(k).toString().equals(provinceText.getText().toString())){
                                selectedProvince=k;
                                break;
                            }
                        }
                    }
                    cityNames=new ArrayList<>();
                    // The city list is built from the province at selectedProvince, so that index
                    // must be valid by this point, either from the picker or from the lookup
                    // above.
                    for(int i=0;i<jsonBeans.get(selectedProvince).getCityList().size();i++){//遍历该省份的所有城市
                        String CityName = jsonBeans.get(selectedProvince).getCityList().get(i).getName();
                        cityNames.add(CityName);
                    }
                    showOptionsPicker(cityText,"市",cityNames);
                }else{
                    ToastUtil.makeText(this,"请先选择省份");
                }
            }break;
            // Same steps as the city text case above, so the text and the icon behave the same
            // way.
            case R.id.shiIv:{
                if ((!TextUtils.isEmpty(provinceText.getText()))&&(!provinceText.getText().equals("请选择省会"))){
                    if(addressType.equals("修改")){
                        for (int k=0;k<provinceNames.size();k++){
                            if(provinceNames.get(k).toString().equals(provinceText.getText().toString())){
                                selectedProvince=k;
                                break;
                            }
                        }
                    }
                    cityNames=new ArrayList<>();
                    for(int i=0;i<jsonBeans.get(selectedProvince).getCityList().size();i++){//遍历该省份的所有城市
                        String CityName = jsonBeans.get(selectedProvince).getCityList().get(i).getName();
                        cityNames.add(CityName);
                    }
                    showOptionsPicker(cityText,"市",cityNames);
                }else{
                    ToastUtil.makeText(this,"请先选择省份");
                }
            }break;
            //选择地区
            case R.id.quEt:{
                if((!TextUtils.isEmpty(provinceText.getText()))&&(!provinceText.getText().equals("请选择省会"))){
                    if((!TextUtils.isEmpty(cityText.getText()))&&(!cityText.getText().equals("请选择城市"))){
                        // In edit mode, both indices are rebuilt from the shown names: the
                        // province by name first, and then the city by scanning that province's
                        // cities and keeping the index whose name matches cityText.
                        if(addressType.equals("修改")){
                            for (int k=0;k<provinceNames.size();k++){
                                if(provinceNames.get(k).toString().equals(provinceText.getText().toString())){
                                    selectedProvince=k;
                                    break;
                                }
                            }
                            cityNames=new ArrayList<>();
                            for(int i=0;i<jsonBeans.get(selectedProvince).getCityList().size();i++){//遍历该省份的所有城市
                                String CityName = jsonBeans.get(selectedProvince).getCityList().get(i).getName();
                                cityNames.add(CityName);
                                if (CityName.equals(cityText.getText().toString())){
                                    selectedCity=i;
                                }
                            }
                        }
                        // The district list is taken straight from the JsonBean for the chosen
                        // city, with no copy made, so it depends on both selectedProvince and
                        // selectedCity.
                        areaNames=jsonBeans.get(selectedProvince).getCityList().get(selectedCity).getArea();
                        showOptionsPicker(areaText,"区",areaNames);
                    }else{
                        ToastUtil.makeText(this,"请先选择城市");
                    }
                }else{
                    ToastUtil.makeText(this,"请先选择省份");
                }
            }break;
            // Same steps as the district text case above.
            case R.id.quIv:{
                if((!TextUtils.isEmpty(provinceText.getText()))&&(!provinceText.getText().equals("请选择省会"))){
                    if((!TextUtils.isEmpty(cityText.getText()))&&(!cityText.getText().equals("请选择城市"))){
                        if(addressType.equals("修改")){
                            for (int k=0;k<provinceNames.size();k++){
                                if(provinceNames.get(k).toString().equals(provinceText.getText().toString())){
                                    selectedProvince=k;
                                    break;
                                }
                            }
                            cityNames=new ArrayList<>();
                            for(int i=0;i<jsonBeans.get(selectedProvince).getCityList().size();i++){//遍历该省份的所有城市
                                String CityName = jsonBeans.get(selectedProvince).getCityList().get(i).getName();
                                cityNames.add(CityName);
                                if (CityName.equals(cityText.getText().toString())){
                                    selectedCity=i;
                                }
                            }
                        }
                        areaNames=jsonBeans.get(selectedProvince).getCityList().get(selectedCity).getArea();
                        showOptionsPicker(areaText,"区",areaNames);
                    }else{
                        ToastUtil.makeText(this,"请先选择城市");
                    }
                }else{
                    ToastUtil.makeText(this,"请先选择省份");
                }
            }break;
            // Each check stops at the first failure with its own toast, in this order: recipient,
            // phone present, phone format, province, city, district, detail address. Placeholder
            // texts count as empty.
            case R.id.saveAddress:{
                String nickNameC=nameEdit.getText().toString();
                String phoneC=phoneEdit.getText().toString();
                String provinceC=provinceText.getText().toString();
                String cityC=cityText.getText().toString();
                String areaC=areaText.getText().toString();
                String detailC=addressEdit.getText().toString();
                //校验收件人
                if(TextUtils.isEmpty(nickNameC)){
                    ToastUtil.makeText(this,"请输入收件人");
                    return;
                }
                //校验手机号码
                if(TextUtils.isEmpty(phoneC)){
                    ToastUtil.makeText(this,"请输入手机号");
                    return;
                }
                // Runs only after the empty check, so isPhoneValid never gets an empty string
                // here.
                if(!isPhoneValid(phoneC)){
                    ToastUtil.makeText(this,"请输入正确的手机号");
                    return;
                }
                //校验省份
                if(TextUtils.isEmpty(provinceC)||provinceC.equals("请选择省会")){
                    ToastUtil.makeText(this,"请选择省份");
                    return;
                }
                //校验城市
                if(TextUtils.isEmpty(cityC)||cityC.equals("请选择城市")){
                    ToastUtil.makeText(this,"请选择城市");
                    return;
                }
                //校验地区
                if(TextUtils.isEmpty(areaC)||areaC.equals("请选择地区")){
                    ToastUtil.makeText(this,"请选择地区");
                    return;
                }
                //校验收货地址
                if(TextUtils.isEmpty(detailC)||detailC.equals("请输入详细地址")){
                    ToastUtil.makeText(this,"请输入详细地址");
                    return;
                }
                //参数合法数据进行上传
                else{
                    // The result does not come back here; the presenter reports it later through
                    // showError or showTip.
                    presenter.addAddress(userId,apiUrl,addressId,nickNameC,phoneC,provinceC,cityC,areaC,detailC,isDefault);
                }
            }break;

        }
    }

    @Override
    public void initView() {

         // Uses "-1" as the user id when no "UID" entry is stored.
         userId = new AppPreferences(this).get("UID","-1").toString();
        spaceStatusBar= (Space) findViewById(R.id.space_status_bar);
        // Gives the spacer the height of the status bar, supplied by the base class, so the title
        // sits below it.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,statusBarHeight);
        spaceStatusBar.setLayoutParams(layoutParams);
        backIcon= (ImageView) findViewById(R.id.backIv);
        titleText= (TextView) findViewById(android.support.v4.R.id.title);
        titleLine=findViewById(R.id.title_line);
        titleLine.setVisibility(View.VISIBLE);
        saveButton= (TextView) findViewById(R.id.saveAddress);

        nameEdit=(EditText) findViewById(R.id.shoujianren);
        phoneEdit= (EditText) findViewById(R.id.phoneNum);

        provinceText= (TextView) findViewById(R.id.shengEt);
        cityText= (TextView) findViewById(R.id.shiEt);
        areaText= (TextView) findViewById(R.id.quEt);
        addressEdit= (EditText) findViewById(R.id.addressEt);

        provinceIcon= (ImageView) findViewById(R.id.shengIv);
        cityIcon= (ImageView) findViewById(R.id.shiIv);
        areaIcon= (ImageView) findViewById(R.id.quIv);

    }

    /**
     * Must run after initView, since it attaches this activity to the views that initView looked
     * up.
     */
    @Override
    public void initListener() {
        backIcon.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        provinceIcon.setOnClickListener(this);
        cityIcon.setOnClickListener(this);
        areaIcon.setOnClickListener(this);
        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        areaText.setOnClickListener(this);

    }

    /**
     * Fills the form from intent extras, then loads the region lists and creates the presenter;
     * blank extras leave the layout's own text in place.
     */
    @Override
    public void initData() {
        Intent i=getIntent();
        String name=i.getStringExtra("name");
        String number=i.getStringExtra("number");
        String sheng=i.getStringExtra("sheng");
        String shi=i.getStringExtra("shi");
        String qu=i.getStringExtra("qu");
        String detailAddress=i.getStringExtra("detail");
        addressId=i.getStringExtra("id");
        // The toggle is switched on only for the exact value "1"; any other non-null value is
        // still stored in isDefault.
        if(i.getStringExtra("Default")!=null){
            isDefault=i.getStringExtra("Default");
            if(isDefault.equals("1")){
                defaultToggle.setToggleOn();
            }
        }
        // Read before the title is set because the title text depends on it.
        addressType=i.getStringExtra("type");
        //设置标题
        if(addressType.equals("修改")){
            titleText.setText("编辑地址");
        }else{
            titleText.setText("添加地址");
        }
        //设置对应的信息
        if(!TextUtils.isEmpty(name)){
            nameEdit.setText(name);
        }
        if(!TextUtils.isEmpty(number)){
            phoneEdit.setText(number);
        }
        if(!TextUtils.isEmpty(sheng)){
            provinceText.setText(sheng);
        }
        if(!TextUtils.isEmpty(shi)){
            cityText.setText(shi);
        }
        if(!TextUtils.isEmpty(qu)){
            areaText.setText(qu);
        }
        if(!TextUtils.isEmpty(detailAddress)){
            addressEdit.setText(detailAddress);
        }

        //从assets文件中解析出省份数组
        provinceNames=new ArrayList<>();
        // The asset text is parsed into one JsonBean per province, and provinceNames keeps the
        // same order, so a picker position is also an index into jsonBeans.
        String JsonData = readAssetFile(this,"province.json");
        jsonBeans = parseJsonBeans(JsonData);
        for(int m=0;m<jsonBeans.size();m++){
            String ProvinceName=jsonBeans.get(m).getName();
            provinceNames.add(ProvinceName);
        }

        // The presenter is created only if none exists yet.
        if (presenter == null) {//对presenter进行初始化
            presenter = new MyAddressPresenter(this);
        }
    }

    //具体选项Picker
    private void showOptionsPicker(final TextView et, final String type, final List<String> optionsItems){
        // Hides the keyboard, then shows a single-column picker over optionsItems. On confirm, it
        // updates the matching index and writes the chosen name into et; type ("省", "市" or "区")
        // decides which index changes.
        AppInfoUtils.hideSoftKeyboard(this);
        //选项选择器
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if(type.equals("省")){
                    // A different province makes the old city and district invalid, so both are
                    // cleared. For example, changing the province to index 3 sets city and area
                    // back to -1 and empties their texts. Choosing the same province again keeps
                    // them.
                    if(!optionsItems.get(options1).equals(et.getText().toString())){
                        selectedCity=-1;
                        selectedArea=-1;
                        cityText.setText("");
                        areaText.setText("");
                    }
                    selectedProvince=options1;
                }else
                if(type.equals("市")){
                    // A different city clears only the district, because the province is still
                    // valid.
                    if(!optionsItems.get(options1).equals(et.getText().toString())){
                        selectedArea=-1;
                        areaText.setText("");
                    }
                    selectedCity=options1;
                }else
                if (type.equals("区")){
                    selectedArea=options1;
                }
                  // Runs for every type, after the indices are updated.
                  String tx=optionsItems.get(options1).toString();
                  et.setText(tx);
            }
        })
                .setSubmitColor(Color.parseColor("#FF4A83"))
                .setCancelColor(Color.parseColor("#FF4A83"))
                .setTitleBgColor(0xFFFFFFFF)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(optionsItems);//添加数据
        pvOptions.show();
    }

    //读取assets中文件的内容
    public String readAssetFile(Context context, String fileName) {
        // Joins the lines without newline separators, which is harmless for JSON. If the file
        // cannot be opened or read, it logs the error and returns whatever was read so far, so the
        // text may be empty.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    //用GSON解析
    public ArrayList<JsonBean> parseJsonBeans(String result){ //Gson 解析
        // Each array element is converted with Gson on its own. If any step throws, for example
        // when the text is not a JSON array, the entries parsed so far are returned, so callers
        // get a list that may be empty but is never null.
        ArrayList<JsonBean> detail=new ArrayList<>();
        try {
            JSONArray data=new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        }catch (Exception e){e.printStackTrace();}
        return detail;
    }

    //Handler
    Handler handler=new Handler(){
        // Message 1 means the save succeeded and message 2 means it failed. Both cases choose the
        // edit or add toast wording from addressType.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                //新建成功
                case 1:{
                    //标记地址已发生修改
                    MyApplication.getInstance().setAddressChanged(true);
                    // This flag is set before the screen closes, so other screens can see that the
                    // saved addresses changed.
                    if(addressType.equals("修改")){
                        Toast.makeText(NewAddress.this,"修改成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(NewAddress.this,"新建成功",Toast.LENGTH_SHORT).show();
                    }
                    // Only success closes the screen; on failure the user stays on the form with
                    // the input kept.
                    closeActivity();
                }break;
                //新建失败
                case 2:{
                    if(addressType.equals("修改")){
                        Toast.makeText(NewAddress.this,"修改失败，请重试",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(NewAddress.this,"新建失败，请重试",Toast.LENGTH_SHORT).show();
                    }
                }break;
            }
        }
    };

    //回调方法
    @Override
    public void showList(List<Map<String, String>> mList) {

    }

    /**
     * Left empty; this screen shows no loading state.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String type) {
        // Only the exact text "新建成功" triggers the success path; other values are ignored.
        if(type.equals("新建成功")){
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void showTip(String type) {
        // Only the exact text "新建失败" triggers the failure path; other values are ignored.
        if(type.equals("新建失败")){
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Detaches and clears the presenter before finishing, so the later null check in onDestroy
     * finds nothing to release twice.
     */
    private void closeActivity(){
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        this.finish();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only drops the reference; the presenter's detachView is called only from closeActivity.
        presenter=null;
    }
}
