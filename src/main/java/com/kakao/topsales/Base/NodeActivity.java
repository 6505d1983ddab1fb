/*
 * Drives a multi-step trade form in which each node in nodes is one step, shown as a horizontal
 * list with a fragment per step. initContent reads the intent extras, lets the subclass build
 * nodes, wires up the list, and, when not adding, loads the trade detail and creates every step
 * fragment up front. Selecting a page either shows that step or ends the flow through
 * onAllNodesDone. Picked images are kept in imagePaths and imageFiles, compressed, uploaded
 * through the handler, and the combined URL list is handed to onUploadDone. Fragments are stored
 * by position in fragments and are found again in transactions by their title.
 */
package com.kakao.topsales.Base;

import android.content.Intent;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kakao.topsales.R;
import com.kakao.topsales.adapter.NodeAdapter;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.SaleType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.FormViewUtils;
import com.kakao.topsales.view.selectpic.SelectPicAdapter;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.Node;
import com.kakao.topsales.vo.SelectCustomerInfo;
import com.kakao.topsales.vo.UploadAttachmentVO;
import com.kakao.topsales.vo.detailRelation.TradeRelatedDetailModel;
import com.lidroid.xutils.http.RequestParams;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.photo.PhotoHelper;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.HorizontalListView;
import com.telnono.main.baseplatform.view.CustomDialog.CustomDialogBuilder;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

/**
 * 基于节点类型列表的Activity
 */
public abstract class NodeActivity extends TopsalesBaseActivity implements TopsalesBaseFragment.OnPageSelectedListener {

	public TradeDetailType tranType;//交易单类型
	public TradeType fromType;//交易单类来源
	/**
	 * Both tradeType and fromType start as Ticket; fromType changes only through a "from_type"
	 * extra, and tradeType only through setTradeType.
	 */
	public TradeType tradeType = fromType = TradeType.Ticket;//交易单类型
	/**
	 * Serves both as the node index and as the key into fragments.
	 */
	public int currentPosition = 0;//当前节点位置
	public ActionType actionType = ActionType.Add;
	public String kid = "";
	public String fromKid = "";
	public String mergeId = "";//合并ID
	public Map<String, Object> extras = new HashMap<>();
	public TradeRelatedDetailModel relatedDetail;//交易单相关详情

	public List<Node> nodes = new ArrayList<>();
	public SelectCustomerInfo selectCustomer;
	public SaleType saleType = SaleType.HOUSE;//销售类型：房屋或车位
	public boolean isDraft;//草稿编辑
	public boolean isRedo;//重新提交
	private Customer customer;//交易单客户
	public NodeAdapter adapter;
	/**
	 * Keeps insertion order, so FormViewUtils.findFirstInvalidPosition can return the first
	 * invalid view as a step position.
	 */
	public LinkedHashMap<String, View> views = new LinkedHashMap<>();
	public List<File> imageFiles;//已选择图片文件
	public List<String> imagePaths;//已选择图片地址
	/**
	 * Keyed by node position; in add mode, entries are created lazily by showCurrentFragment.
	 */
	protected SparseArray<TopsalesBaseFragment> fragments = new SparseArray<>();
	protected SelectPicAdapter.PicActionListener picListener = new ImagePickCallback(this);
	public HeadBar headBar;
	private HorizontalListView listView;
	ImageView imgWidth;
	boolean exitScheduled;
	
	
	//压缩交易单图片
	private void compressImages(final List<File> files) {
		final List<File> results = new ArrayList<>();
		// With no files, compression is skipped and the already known imagePaths go straight to
		// onUploadDone.
		if(files.size() > 0) {
			Luban.Builder builder = Luban.with(NodeActivity.this);
			builder.load(files);
			builder.setCompressListener(new CompressCallback(this, results, files));
			builder.launch();
		}else{
			onUploadDone(imagePaths);
		}
		
	}


	@Override
	public void onPageSelected(int index) {
		currentPosition = index;
		// An index past the last node means the form is finished. For example, with 3 nodes, index
		// 3 leads to onAllNodesDone. In Change mode every selection goes to the else branch, so it
		// always checks validity first.
		if(index < nodes.size() && actionType != ActionType.Change){
			showStep(index);
		}else{
			//提交自动编辑状态，只提交未填写的
			if(actionType == ActionType.Change){
				int idx = FormViewUtils.findFirstInvalidPosition(context, views);
				// A negative index means no invalid view was found, so completion goes ahead;
				// otherwise the user is sent back to the first unfilled step.
				if(idx >= 0){
					showStep(idx);
					return;
				}
			}
			
			onAllNodesDone();
		}
	}
	
	public void showStep(int index){
		adapter.setCurrentLevel(index);
		adapter.notifyDataSetChanged();
		adapter.selectItem(index);
		currentPosition = index;
		showCurrentFragment();
	}

	/**
	 * 节点填写完成
	 */
	protected abstract void onAllNodesDone();


	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		KResponseResult response = (KResponseResult) msg.obj;
		// Any result that fails checkResult is dropped before the switch.
		if(!checkResult(response)) return false;
		
		switch(msg.what) {
		case R.id.upload_attachments://上传图片，读取图片地址
			if(response.getCode() == 0 && response.getData() != null) {
				List<String> allImages = new ArrayList<>();
				List<UploadAttachmentVO> list = (List<UploadAttachmentVO>)response.getData();
				// Paths chosen earlier are kept in front of the newly uploaded URLs. For example,
				// imagePaths [a, b] plus an upload result of [c] gives [a, b, c].
				if(imagePaths != null) allImages.addAll(0, imagePaths);
				for(UploadAttachmentVO o : list) {
					allImages.add(o.getUrlPath());
				}
				onUploadDone(allImages);
			}
			break;
			
		case R.id.get_trade_info://加载票单详情
			if(response.getCode() == 0) {
				relatedDetail = (TradeRelatedDetailModel) response.getData();
				// The detail only reaches fragments that already exist; in non-add mode,
				// initContent has created all of them.
				notifyFragmentsRefresh();
			}
			break;
		}
		return false;
	}
	@Override
	protected void initContent() {
		// The extras have to be read before initData and the actionType checks below, because they
		// set actionType and kid.
		readIntentExtras();
		initData();
		
		if(actionType != ActionType.Add) loadTradeDetail();
		adapter = new NodeAdapter(this, handler);
		listView.setAdapter(adapter);
		imgWidth.getViewTreeObserver().addOnPreDrawListener(new ItemWidthLayoutListener(this));
		// Level mode is on only when adding a new trade.
		adapter.setLevelMode(actionType == ActionType.Add);
		adapter.resetItems(nodes);
		if(adapter.getCount() > 0)
			adapter.getItems().get(0).setIsSelected(true);
		listView.setOnItemClickListener(new NodeItemClickListener(this));
		if (getIntent().hasExtra("SELECT_CUSTOMER")) {
			selectCustomer = (SelectCustomerInfo) getIntent().getSerializableExtra("SELECT_CUSTOMER");
		}
		// When editing, every step fragment is created and added hidden up front, so all of them
		// exist when the trade detail arrives.
		if(actionType != ActionType.Add){
			for(int i = 0; i < nodes.size(); i++){
				TopsalesBaseFragment tb = createFragment(i);
				fragments.put(i, tb);
				addFragment(tb);
			}
		}
		
		
		showCurrentFragment();
	}
	
	
	@Override
	protected void initView() {
		headBar = (HeadBar) findViewById(R.id.title_head);
		listView = (HorizontalListView) findViewById(R.id.lv_node);
		imgWidth = (ImageView) findViewById(R.id.img_width);
		headBar.getBtnBack().setOnClickListener(new NextClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 123 returns a "list" of paths from the picker; otherwise a camera shot,
		// which is request 2 with RESULT_OK, uses PhotoHelper.lastPhotoPath.
		if (123 == resultCode) {
			List<String> list = data.getStringArrayListExtra("list");
			if (list != null && list.size() > 0) {
				onImagesSelected(list.toArray(new String[0]));
			}
		} else if (resultCode == RESULT_OK  && requestCode == 2) {
			onImagesSelected(PhotoHelper.lastPhotoPath);
		}
	}
	
	public abstract void onImagesSelected(String... paths);
	
	@Override
	public void onBackPressed() {
		// Back never closes the screen directly; it always asks for confirmation first.
		confirmDiscard();
	}
	
	//创建节点页面
	public abstract TopsalesBaseFragment createFragment(int index);
	
	//加载交易单详情
	public abstract void loadTradeDetail();
	
	//初始化节点信息
	public abstract void initData();
	
	//交易单附件上传完成
	public abstract void onUploadDone(List<String> imagePaths);
	
	//显示当前节点页面
	public void showCurrentFragment() {
		TopsalesBaseFragment frag = fragments.get(currentPosition);
		// A missing fragment is created on demand and is also stored under currentPosition, so it
		// is reused next time.
		if(frag == null){
			frag = createFragment(currentPosition);
			// A form without steps (the ticket) creates no fragment.
			if(frag == null) return;
			addFragment(frag);
			fragments.put(currentPosition, frag);
		}
		// Fragments are matched by title, which addFragment also uses as the tag.
		showFragment(getSupportFragmentManager(), frag.getTitle());
	}
	
	//放弃填写，确认对话框
	public void confirmDiscard() {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setTitle("");
		builder.setMessage((CharSequence) "确定放弃此次编辑？");
		builder.setNegativeButton("取消", new DismissDialogListener(this));
		builder.setPositiveButton("确定", new FinishDialogListener(this));
		builder.createTransferDialog().show();
	}

	protected void readIntentExtras() {
		Intent intent = getIntent();
		// Each field is overwritten only when its extra is present, so without extras the defaults
		// stay: Add, and empty ids.
		if(intent.hasExtra("tran_type")) {
			tranType = TradeDetailType.getTypeByValue(intent.getStringExtra("tran_type"));
		}
		if(intent.hasExtra("from_type")) {
			fromType = TradeType.getTypeById(intent.getStringExtra("from_type"));
		}
		if(intent.hasExtra("action_type")) {
			actionType = ActionType.getTypeByValue(intent.getStringExtra("action_type"));
		}
		if(intent.hasExtra("kid")) {
			kid = intent.getStringExtra("kid");
		}
		if(intent.hasExtra("merge_id")) mergeId = intent.getStringExtra("merge_id");
		if(intent.hasExtra("from_kid")) fromKid = intent.getStringExtra("from_kid");
		
	}

	
	/**
	 * 3秒内再次调用时返回true
	 */
	public boolean handleDoubleBackExit() {
		if(exitScheduled) {
			return true;
		}
		
		// Without a headBar the flag is never set, so the method keeps returning false; with one,
		// the first call sets exitScheduled and posts a runnable after 3000 ms.
		if(headBar != null) {
			exitScheduled = true;
			headBar.postDelayed(new ResetLoadingFlagRunnable(this), 3000);
			return false;
		}
		
		return false;
	}
	
	//通知所有Fragment刷新
	public void notifyFragmentsRefresh() {
		// SparseArray.get looks up by key, so only fragments stored under keys 0 to size()-1 are
		// reached, and each of them is submitted.
		for(int i = 0; i < fragments.size(); i++) {
			TopsalesBaseFragment frag = fragments.get(i);
			if(frag != null) frag.submit();
		}
	}
	
	/**
	 * 发送刷新消息
	 */
	public void postRefreshEvent() {
		BaseResponse response = new BaseResponse<>();
		response.setCmd(800);
		response.setWhat(800);
		// Listeners get a response whose cmd and what are both 800 and whose data is the current
		// tradeType's id.
		response.setData((Object) tradeType.getId());
		ResponseDispatcher.getInstance().dispatch(response);
	}
	
	/**
	 * 添加Fragment并隐藏
	 */
	public void addFragment(TopsalesBaseFragment newFrag){
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.frame_deal_layout, newFrag, newFrag.getTitle());
		// Fragments are added hidden and become visible only through showFragment.
		ft.hide(newFrag);
		ft.commit();
	}
	
	/**
	 * 显示Fragment
	 */
	public void showFragment(FragmentManager fm, String tag) {
		FragmentTransaction ft = fm.beginTransaction();
		for(int i = 0; i < fragments.size(); i++){
			TopsalesBaseFragment frag = fragments.get(i);
			if(frag != null){
				// Each stored fragment whose title equals the tag is shown, and all the others are
				// hidden, in one transaction.
				if(frag.getTitle().equals(tag))
					ft.show(frag);
				else ft.hide(frag);
			}
		}
		ft.commit();
	}
	
	
	
	// 上传附件
	void uploadAttachments(List<File> files) {
		if (files.size() > 0) {
			Map<String, File> fileMap = new HashMap<>();
			RequestParams params = new RequestParams();
			for (int i = 0; i < files.size(); i++) {
				File file = files.get(i);
				// Null files are skipped, but the index still counts them, so the keys can have
				// gaps, such as File-0 and File-2.
				if (file != null)
					fileMap.put("File-" + i, file);
			}
			// The response comes back on handler with what equal to R.id.upload_attachments, where
			// its URLs are merged with imagePaths.
			HttpRequestSender sender = new HttpRequestSender(context, null,
					ApiUrls.getInstance().uploadAttachmentUrl, R.id.upload_attachments, handler,
					new UploadAttachmentTypeToken(this).getType());
			sender.setShowLoading(true);
			com.telnono.main.baseplatform.upload.FileUploadRequest sender2 = new com.telnono.main.baseplatform.upload.FileUploadRequest(
					sender, params, context);
			sender2.sendMultipart(params, fileMap, true);
		} else {
			onUploadDone(imagePaths);
		}
	}
	
	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	// 设置当前编辑的交易单类型
	public void setTradeType(TradeType type) {
		tradeType = type;
	}
	
	// 保存图片列表并压缩上传
	public void hasSameBuildings(List<String> allImageList, List<File> compressImageList) {
		// Both lists are stored before compression starts, so a later empty-file path or upload
		// result can use imagePaths.
		imagePaths = allImageList;
		imageFiles = compressImageList;
		compressImages(compressImageList);
		
	}
}
