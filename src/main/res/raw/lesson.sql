create table 大一上(高等数学 text, 电路分析 text);
insert into 大一上 values('函数与极限', '电路基本定律');
insert into 大一上 values('导数与微分', '正弦稳态电路');
insert into 大一上 values('积分及其应用', null);

create table 大一下(模拟电子技术 text, C语言程序设计 text);
insert into 大一下 values('半导体器件', '数据类型与表达式');
insert into 大一下 values('放大电路基础', '程序控制结构');
insert into 大一下 values('集成运算放大器', null);

create table 大二上(信号与系统 text, 数字电子技术 text);
insert into 大二上 values('连续时间信号', '逻辑代数基础');
insert into 大二上 values('傅里叶变换', '组合逻辑电路');
insert into 大二上 values('拉普拉斯变换', null);

create table 大二下(通信原理 text, 移动通信技术 text);
insert into 大二下 values('模拟调制系统', '无线传播与信道');
insert into 大二下 values('数字基带传输', '蜂窝组网技术');
insert into 大二下 values('信道编码', null);
